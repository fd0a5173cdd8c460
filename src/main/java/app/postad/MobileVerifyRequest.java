/*
 * Form-encoded POST carrying the stored usersId and the mobile number typed on the verification
 * screen, with the activity's token sent as the authtoken header.
 */
package app.postad;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.common.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class MobileVerifyRequest extends StringRequest {
    public final PostMobileVerificationActivity activity;

    public MobileVerifyRequest(PostMobileVerificationActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        // The token comes from the activity's field, while usersId comes from PrefsHelper.
        params.put("authtoken", activity.authToken);
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("usersId", PrefsHelper.getString("usersId", ""));
        // Volley calls getParams when it builds the body, so the number is whatever the field
        // holds at send time, not at construction.
        params.put("mobile", activity.mobileEdit.getText().toString());

        return params;
    }
}
