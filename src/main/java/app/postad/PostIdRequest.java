/*
 * Volley string request that posts the stored user id and a given post id as form fields. It also
 * sends a form-encoded content type header and the stored auth token as a header.
 */
package app.postad;

import com.galdezo.selling.PostAds.ViewAds;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.common.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class PostIdRequest extends StringRequest {

    public final String postId;

    public PostIdRequest(ViewAds ads, int method, String url, Response.Listener<String> successListener, Response.ErrorListener errorListener, String postId) {
        super(method, url, successListener, errorListener);
        this.postId = postId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Both stored values fall back to an empty string when absent, so the request is still
        // built and sent.
        params.put("usersId", PrefsHelper.getString("usersId", ""));
        params.put("postId", postId);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        String authToken = PrefsHelper.getString("authtoken", "");
        headers.put("authtoken", authToken);
        return headers;
    }
}
