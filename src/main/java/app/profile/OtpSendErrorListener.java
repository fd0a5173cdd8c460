/*
 * Reports a failed OTP send on the mobile verification screen by logging the Volley error and
 * showing its text in a short toast. No activity state is changed.
 */
package app.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galdezo.selling.Profile.MobileVerificationActivity;

public class OtpSendErrorListener implements Response.ErrorListener {
    public final MobileVerificationActivity activity;

    public OtpSendErrorListener(MobileVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error.Responce", error.toString());
        Toast.makeText(activity.getApplicationContext(), ""+error.toString(), Toast.LENGTH_SHORT).show();
    }
}
