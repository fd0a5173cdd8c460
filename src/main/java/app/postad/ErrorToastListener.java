/*
 * Volley error handler for the mobile verification screen that logs the error's text and shows
 * that same text in a short toast.
 */
package app.postad;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorToastListener implements Response.ErrorListener {
    public final PostMobileVerificationActivity activity;

    public ErrorToastListener(PostMobileVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error.Responce",error.toString());
        // The toast is built from the application context rather than from the activity itself.
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
