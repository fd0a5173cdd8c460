/*
 * When the ad details request fails, closes the progress dialog and hides both the shimmer
 * placeholder and the main content layout, which leaves the screen blank.
 */
package app.postad;

import android.view.View;

import com.galdezo.selling.PostAds.ViewAds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PostDetailsErrorListener implements Response.ErrorListener {

    public final ViewAds ads;

    public PostDetailsErrorListener(ViewAds ads) {
        this.ads = ads;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ads.progressDialog.dismiss();
        ads.shimmerLayout.setVisibility(View.GONE);
        ads.coordinatorLayout.setVisibility(View.GONE);
    }
}
