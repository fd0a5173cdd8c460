/*
 * Parses the OTP endpoint's JSON reply and stores the returned "otp" value in the verification
 * activity's expectedOtp field. A "status" of "1" also records which mobile number the code
 * belongs to and shows a confirmation toast.
 */
package app.profile;

import android.widget.Toast;

import com.android.volley.Response;
import com.galdezo.selling.Profile.MobileVerificationActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpSendListener implements Response.Listener<String> {
    public final MobileVerificationActivity activity;
    public final String mobile;

    public OtpSendListener(MobileVerificationActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(String response) {
        // A malformed body, or a missing "status" or "otp" key, throws a JSONException that is
        // caught below, so the activity's fields keep their previous values.
        try {
            JSONObject jsonRootObject = new JSONObject(response);
            String code = jsonRootObject.getString("status");
            if (code.equals("1")) {
                activity.expectedOtp = jsonRootObject.getString("otp");
                activity.otpMobile = mobile;
                Toast.makeText(activity.getApplicationContext(), "OTP will sent on your mobile no", Toast.LENGTH_SHORT).show();
            } else {
                // Any other status still stores "otp" but leaves otpMobile as it was.
                activity.expectedOtp = jsonRootObject.getString("otp");
            }
        } catch (JSONException e) {
            e.getStackTrace();
        }
    }
}
