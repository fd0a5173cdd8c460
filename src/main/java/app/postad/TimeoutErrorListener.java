/*
 * Error handler for the verification screen that always closes its progress dialog. It shows a
 * "Time Out" toast only for timeouts or lost connections; any other error closes the dialog
 * without a message.
 */
package app.postad;

import android.widget.Toast;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class TimeoutErrorListener implements Response.ErrorListener {
    public final PostMobileVerificationActivity activity;

    public TimeoutErrorListener(PostMobileVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed before the type check, so it closes whatever the error is.
        activity.progressDialog.dismiss();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Toast.makeText(activity, "Time Out", Toast.LENGTH_SHORT).show();
        }
    }
}
