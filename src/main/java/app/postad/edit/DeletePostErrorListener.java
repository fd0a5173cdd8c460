/*
 * Volley failure handler for post deletion: logs the error at debug level and shows a generic
 * Error toast, leaving the edit screen open.
 */
package app.postad.edit;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.PoastedAds.EditNowActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DeletePostErrorListener implements Response.ErrorListener {
    public final EditNowActivity activity;

    public DeletePostErrorListener(EditNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // If error is null, String.valueOf gives "null" rather than throwing.
        Log.d("Error.Response", String.valueOf(error));
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
