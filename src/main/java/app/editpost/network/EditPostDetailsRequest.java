package app.editpost.network;

import android.util.Log;

import com.galdezo.selling.EditPost.EditPostActivity;

import d.a.b.q;
import d.a.b.x.k_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for one post's details using the stored authtoken and usersId, unlike the other requests,
 * which read authToken from the activity.
 */
public class EditPostDetailsRequest extends k_2 {

    public final EditPostActivity activity;

    public EditPostDetailsRequest(EditPostActivity activity, int method, String url, q.b_2 listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("authtoken", d.g.a.d_2.f("authtoken", ""));
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // A missing usersId is sent as an empty string.
        params.put("usersId", d.g.a.d_2.f("usersId", ""));
        params.put("postId", activity.postId);
        Log.e("11111111>>>", d.g.a.d_2.f("usersId", ""));
        return params;
    }
}
