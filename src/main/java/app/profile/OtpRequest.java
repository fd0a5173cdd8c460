/*
 * Volley string request that sends one form field, the mobile number given at construction, to an
 * OTP endpoint. Its reply goes to whichever listener the caller supplies, such as OtpSendListener.
 * The activity argument is not stored.
 */
package app.profile;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.galdezo.selling.Profile.MobileVerificationActivity;

import java.util.HashMap;
import java.util.Map;

public class OtpRequest extends StringRequest {
    public final String mobile;

    public OtpRequest(MobileVerificationActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String mobile) {
        super(method, url, listener, errorListener);
        this.mobile = mobile;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        // The number is fixed at construction, so later edits to the input do not change what this
        // request sends.
        params.put("mobile", mobile);
        Log.e("para", params.toString());
        return params;
    }
}
