/*
 * Volley string request that asks the server for one post's details. Its form-encoded body carries
 * the stored user id and the activity's postId, and the auth token from preferences goes in a
 * header.
 */
package app.editpost.network;

import android.util.Log;

import com.galdezo.selling.EditPost.EditPostActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class EditPostDetailsRequest extends StringRequest {

    public final EditPostActivity activity;

    public EditPostDetailsRequest(EditPostActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("authtoken", app.common.PrefsHelper.getString("authtoken", ""));
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("usersId", app.common.PrefsHelper.getString("usersId", ""));
        // Read from the activity when the body is built, so postId must be set before the request
        // is queued.
        params.put("postId", activity.postId);
        Log.e("11111111>>>", app.common.PrefsHelper.getString("usersId", ""));
        return params;
    }
}
