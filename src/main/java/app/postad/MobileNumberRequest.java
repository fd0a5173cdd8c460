/*
 * Volley string request that posts a single "mobile" form field holding the number given at
 * construction. The parameters are logged before they are returned.
 */
package app.postad;

import android.util.Log;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class MobileNumberRequest extends StringRequest {
    public final String mobileNumber;
    public MobileNumberRequest(PostMobileVerificationActivity activity, int method, String url, Response.Listener<String> successListener, Response.ErrorListener errorListener, String mobileNumber) {
        super(method, url, successListener, errorListener);
        this.mobileNumber = mobileNumber;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The number is read from the final field each time parameters are built, so the value
        // fixed at construction is always the one sent.
        params.put("mobile", mobileNumber);
        Log.e("para", params.toString());
        return params;
    }
}
