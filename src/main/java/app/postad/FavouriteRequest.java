/*
 * Volley string request whose form body pairs the post id held by the ad view screen with the user
 * id kept in stored preferences.
 */
package app.postad;

import com.galdezo.selling.PostAds.ViewAds;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.common.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class FavouriteRequest extends StringRequest {
    public final ViewAds ads;

    public FavouriteRequest(ViewAds ads, int method, String url, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.ads = ads;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("postId", ads.postId);
        // If no user id is stored, an empty string is sent in its place.
        params.put("usersId", PrefsHelper.getString("usersId", ""));
        return params;
    }
}
