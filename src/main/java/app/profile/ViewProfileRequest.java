/*
 * Volley string request that sends the stored user id as a form field to load a profile for
 * viewing. The stored auth token and a form-encoded Content-Type go in the headers. Its headers
 * and body match EditProfileRequest's, and the activity argument is not kept.
 */
package app.profile;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.galdezo.selling.Profile.ViewProfileActivity;

import java.util.HashMap;
import java.util.Map;

public class ViewProfileRequest extends StringRequest {
    public ViewProfileRequest(ViewProfileActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        String authToken = app.common.PrefsHelper.getString("authtoken", "");
        params.put("authtoken", authToken);
        return params;

    }

    @Override
    public Map<String, String> getParams() {
        // The user id is read when Volley builds the body, not when the request is constructed.
        Map<String, String> params = new HashMap<>();
        String userid = app.common.PrefsHelper.getString("usersId", "");
        params.put("usersId", userid);
        return params;
    }
}
