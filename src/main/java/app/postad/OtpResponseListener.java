/*
 * Handles the reply to an OTP request by copying the returned code into the verification screen.
 * On status "1" it also records which mobile number the code belongs to and tells the user the
 * code is on its way. On any other status only the code is stored.
 */
package app.postad;

import android.widget.Toast;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpResponseListener implements Response.Listener<String> {
    public final PostMobileVerificationActivity activity;
    public final String mobile;

    public OtpResponseListener(PostMobileVerificationActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getString("status").equals("1")) {
                activity.expectedOtp = obj.getString("otp");
                activity.otpMobile = mobile;
                Toast.makeText(activity.getApplicationContext(), "OTP will sent on your mobile no", Toast.LENGTH_SHORT).show();
            } else {
                // On this branch the screen's stored OTP mobile number keeps its earlier value.
                activity.expectedOtp = obj.getString("otp");
            }
        } catch (JSONException e) {
            e.getStackTrace();
        }
    }
}
