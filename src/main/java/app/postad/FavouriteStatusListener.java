/*
 * Parses a JSON reply and sets the ad screen's favourite icon from its "fevstatus" field. A value
 * of "no", in any letter case, loads the plain heart and removes any tint. Any other value loads
 * the liked drawable tinted with the primary colour.
 */
package app.postad;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.galdezo.selling.PostAds.ViewAds;
import com.galdezo.selling.R;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteStatusListener implements Response.Listener<String> {
    public final ViewAds ads;

    public FavouriteStatusListener(ViewAds ads) {
        this.ads = ads;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response", response);
        JSONObject obj;
        try {
            obj = new JSONObject(response);
            String fevstatus = obj.getString("fevstatus");

            if (fevstatus.equalsIgnoreCase("no")) {
                Picasso.with(ads.context)
                        .load(R.drawable.heart_my_ac)
                        .into(ads.favoriteIcon, null);
                // The same ImageView is reused, so clearing the filter removes a tint left behind
                // by an earlier liked state.
                ads.favoriteIcon.clearColorFilter();
            } else {
                Picasso.with(ads.context)
                        .load(R.drawable.like)
                        .into(ads.favoriteIcon, null);
                ads.favoriteIcon.setColorFilter(ContextCompat.getColor(ads.context, R.color.colorPrimary));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing "fevstatus" key lands here and leaves the icon as it
            // was.
            e.getStackTrace();
        }
    }
}
