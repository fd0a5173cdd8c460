package app.postad.edit;

import com.galdezo.selling.PoastedAds.EditNowActivity;

import d.a.b.q;
import d.a.b.x.k_2;
import d.g.a.d_2;

import java.util.HashMap;
import java.util.Map;

//json request user profile
public class UserProfileRequest extends k_2 {

    public UserProfileRequest(EditNowActivity activity, int method, String url, q.b_2 listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        // Without a saved login the empty default is sent as the token.
        params.put("authtoken", d_2.f("authtoken", ""));
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("usersId", d_2.f("usersId", ""));
        return params;
    }
}
