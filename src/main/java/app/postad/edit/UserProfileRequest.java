/*
 * Form-encoded POST for the current user's profile, built entirely from PrefsHelper: usersId as
 * the body and authtoken as a header, both stored at login.
 */
package app.postad.edit;

import com.galdezo.selling.PoastedAds.EditNowActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.common.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

//json request user profile
public class UserProfileRequest extends StringRequest {

    /**
     * The activity argument is accepted but not kept; nothing here reads it.
     */
    public UserProfileRequest(EditNowActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        // Read when Volley asks for headers, so a token saved after construction is still used.
        params.put("authtoken", PrefsHelper.getString("authtoken", ""));
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("usersId", PrefsHelper.getString("usersId", ""));
        return params;
    }
}
