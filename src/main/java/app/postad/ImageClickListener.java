/*
 * Click handler for the ad's main image. It plays the click animation, looks up the URL at the
 * shared static current page index and stores it on the screen, then opens the full-size image
 * activity.
 */
package app.postad;

import app.locale.LocaleHelper;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.galdezo.selling.PostAds.ImageBigViewActivity;
import com.galdezo.selling.PostAds.ViewAds;

public class ImageClickListener implements View.OnClickListener {

    public final ViewAds ads;

    public ImageClickListener(ViewAds ads) {
        this.ads = ads;
    }

    @Override
    public void onClick(View v) {
        try {
            LocaleHelper.animateClick(ads, ads.mainImage);
            // If the index is past the end of the URL list, for example before any image has
            // loaded, the exception is caught below and no activity starts.
            ads.currentImageUrl = ads.imageUrls.get(ViewAds.currentPage);
            Log.e("immmmmmmmmmmmmmmmmmm>", ads.currentImageUrl);
            Intent intent = new Intent(ads.getApplicationContext(), ImageBigViewActivity.class);
            ads.startActivity(intent);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
