/*
 * Volley failure handler for the profile fetch on the edit screen; it shows a generic Error toast.
 */
package app.postad.edit;

import android.widget.Toast;

import com.galdezo.selling.PoastedAds.EditNowActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileErrorListener implements Response.ErrorListener {
    public final EditNowActivity activity;

    public ProfileErrorListener(EditNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error's details are not shown, and the user name text is left as it was.
        Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
    }
}
