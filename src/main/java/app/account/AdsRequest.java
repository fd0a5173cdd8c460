/*
 * Builds the POST for the user's ads list. The headers carry the stored "authtoken" with a
 * form-encoded content type, and the body asks for the stored "usersId" with status "Rejected".
 * Both values are read from preferences each time Volley asks, and missing ones are sent as empty
 * strings.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AdsRequest extends StringRequest {

    public AdsRequest(AdsFragment adsFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        params.put("authtoken", app.common.PrefsHelper.getString("authtoken",""));
        return params;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("usersId", app.common.PrefsHelper.getString("usersId", ""));
        params.put("status", "Rejected");
        return params;
    }


}
