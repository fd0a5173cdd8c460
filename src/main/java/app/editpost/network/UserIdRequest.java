/*
 * Volley string request for the mobile-number edit screen. Its form body carries only the usersId
 * stored in preferences, and the activity's authToken is sent as a header.
 */
package app.editpost.network;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UserIdRequest extends StringRequest {

    public final EditMobileNumberActivity activity;

    public UserIdRequest(EditMobileNumberActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // The token is read from the activity when headers are built, so it must be set before the
        // request is sent.
        headers.put("authtoken", activity.authToken);
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The id is read when Volley builds the body; it is an empty string when no id is stored.
        params.put("usersId", app.common.PrefsHelper.getString("usersId", ""));
        return params;
    }
}
