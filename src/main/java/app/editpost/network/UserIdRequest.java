package app.editpost.network;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import d.a.b.q;
import d.a.b.x.k_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request that sends only the stored usersId, authenticated with the activity's
 * authToken.
 */
public class UserIdRequest extends k_2 {

    public final EditMobileNumberActivity activity;

    public UserIdRequest(EditMobileNumberActivity activity, int method, String url, q.b_2 listener, q.a_2 errorListener) {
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
        // Falls back to an empty string when no usersId is stored, so the parameter is always
        // present.
        params.put("usersId", d.g.a.d_2.f("usersId", ""));
        return params;
    }
}
