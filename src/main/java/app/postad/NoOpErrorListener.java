/*
 * Volley error handler that ignores every error, so a failed request leaves the ad screen as it
 * was.
 */
package app.postad;

import com.galdezo.selling.PostAds.ViewAds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener implements Response.ErrorListener {
    public NoOpErrorListener(ViewAds ads) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
