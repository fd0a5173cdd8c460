package app.ui.posts;

import com.galdezo.selling.view1;

import d.a.a.a.a_2;
import d.a.b.q;
import d.a.b.x.k_2;
import d.g.a.d_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request for one post's details, keyed by view.postId when the body is built.
 */
public class ViewDetailsRequest extends k_2 {
    public final view1 view;

    public ViewDetailsRequest(view1 view, int method, String url, q.b_2 listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.view = view;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("postId", view.postId);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = a_2.r("Content-Type", "application/x-www-form-urlencoded");
        // An absent token gives an empty authtoken header.
        headers.put("authtoken", d_2.f("authtoken", ""));
        return headers;
    }
}
