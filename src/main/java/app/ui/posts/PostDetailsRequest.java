/*
 * Volley string request that fetches one post's details for MActivity2. It sends the activity's
 * postId as a form field and the saved authtoken as a header.
 */
package app.ui.posts;

import com.galdezo.selling.MActivity2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.common.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class PostDetailsRequest extends StringRequest {
    public final MActivity2 activity;

    public PostDetailsRequest(MActivity2 activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // postId is read from the activity when Volley builds the body, so it must be set before
        // the request is sent.
        params.put("postId", activity.postId);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // The form Content-Type matches the url-encoded body built from getParams.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("authtoken", PrefsHelper.getString("authtoken", ""));
        return headers;
    }
}
