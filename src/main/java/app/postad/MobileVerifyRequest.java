package app.postad;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import d.a.b.q;
import d.a.b.x.k_2;
import d.g.a.d_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the mobile number to verify for the logged-in user.
 */
public class MobileVerifyRequest extends k_2 {
    public final PostMobileVerificationActivity activity;

    public MobileVerifyRequest(PostMobileVerificationActivity activity, int method, String url, q.b_2 listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        // The token comes from the activity, while the user id comes from the values saved at
        // login.
        params.put("authtoken", activity.authToken);
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("usersId", d_2.f("usersId", ""));
        // The number is read from the field when the body is built, as typed with no checks.
        params.put("mobile", activity.mobileEdit.getText().toString());

        return params;
    }
}
