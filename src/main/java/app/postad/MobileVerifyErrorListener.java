/*
 * Volley failure handler for the mobile verification request; it shows a short generic Error toast
 * on the verification screen.
 */
package app.postad;

import android.widget.Toast;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MobileVerifyErrorListener implements Response.ErrorListener {
    public final PostMobileVerificationActivity activity;

    public MobileVerifyErrorListener(PostMobileVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError's details are neither shown nor logged.
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
