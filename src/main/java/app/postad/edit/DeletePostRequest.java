package app.postad.edit;

import com.galdezo.selling.PoastedAds.EditNowActivity;

import d.a.b.q;
import d.a.b.x.k_2;

import java.util.HashMap;
import java.util.Map;

//delete post
public class DeletePostRequest extends k_2 {
    /**
     * Sends the delete request for one post, with the activity token in its headers.
     */
    public final EditNowActivity activity;
    public final String postId;

    public DeletePostRequest(
            EditNowActivity activity,
            int method,
            String url,
            q.b_2 listener,
            q.a_2 errorListener,
            String postId
    ) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.postId = postId;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The body is sent form-encoded, matching the map from getParams.
        params.put("Content-Type", "application/x-www-form-urlencoded");
        // The token comes from the activity, not from stored preferences.
        params.put("authtoken", activity.token);
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("postId", postId);
        return params;
    }
}
