package app.editpost.network;

import android.widget.Toast;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Dismisses the progress dialog for every error, but shows a toast only for the two error types
 * TimeoutError and NoConnectionError.
 */
public class TimeoutErrorListener implements Response.ErrorListener {

    public final EditMobileNumberActivity activity;

    public TimeoutErrorListener(EditMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Toast.makeText(activity, "Time Out", Toast.LENGTH_SHORT).show();
        }
    }
}
