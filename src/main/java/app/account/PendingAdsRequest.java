/*
 * Volley string request for the pending-ads list. It sends the saved auth token as a header, posts
 * the saved user id with status "Pending" as form fields, and passes the raw reply text to the
 * given listener.
 */
package app.account;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.common.PrefsHelper;

public class PendingAdsRequest extends StringRequest {
    public PendingAdsRequest(PendingAdsFragment pendingAdsFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        params.put("authtoken", PrefsHelper.getString("authtoken", ""));

        return params;
    }

    /**
     * Volley encodes this map as the form body of the POST.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> getParams = new HashMap<>();
        getParams.put("usersId", PrefsHelper.getString("usersId", ""));
        getParams.put("status", "Pending");

        return getParams;
    }
}
