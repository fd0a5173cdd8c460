/*
 * Volley error handler for the mobile verification screen that answers any failed request with a
 * short fixed "Error" toast and ignores the error's details.
 */
package app.postad;

import android.widget.Toast;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorMessageListener implements Response.ErrorListener {
    public final PostMobileVerificationActivity activity;

    public ErrorMessageListener(PostMobileVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
