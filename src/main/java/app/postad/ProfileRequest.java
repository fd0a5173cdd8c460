/*
 * A Volley string request that carries the stored usersId as its only form field and the
 * activity's authToken in an "authtoken" header. The token is read from the activity when Volley
 * asks for headers, not at construction, so a value set after the request is built is still sent.
 */
package app.postad;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request for the signed-in user's profile, sending the stored usersId, authenticated
 * with the activity's authToken.
 */
public class ProfileRequest extends StringRequest {

    public final PostMobileVerificationActivity activity;

    public ProfileRequest(PostMobileVerificationActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("authtoken", activity.authToken);
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // An absent usersId is sent as an empty string.
        params.put("usersId", app.common.PrefsHelper.getString("usersId", ""));
        return params;
    }
}
