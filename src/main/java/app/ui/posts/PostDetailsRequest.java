package app.ui.posts;

import com.galdezo.selling.MActivity2;

import d.a.a.a.a_2;
import d.a.b.q;
import d.a.b.x.k_2;
import d.g.a.d_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request for one post's details, keyed by the activity's postId.
 */
public class PostDetailsRequest extends k_2 {
    public final MActivity2 activity;

    public PostDetailsRequest(MActivity2 activity, int method, String url, q.b_2 listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // postId is read when the request builds its body, not when the request is constructed.
        params.put("postId", activity.postId);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = a_2.r("Content-Type", "application/x-www-form-urlencoded");
        // An absent token is sent as an empty authtoken header.
        headers.put("authtoken", d_2.f("authtoken", ""));
        return headers;
    }
}
