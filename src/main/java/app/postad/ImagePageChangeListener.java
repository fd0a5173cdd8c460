/*
 * Keeps the ad screen's static current page index and its current image URL in step with the
 * pager, so a later tap on the main image uses the page being shown.
 */
package app.postad;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.galdezo.selling.PostAds.ViewAds;

public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    public final ViewAds ads;

    public ImagePageChangeListener(ViewAds ads) {
        this.ads = ads;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ViewAds.currentPage = position;
        // The URL list must hold at least position + 1 entries here.
        ads.currentImageUrl = ads.imageUrls.get(position);
        Log.e("immmmmmmmmmmmmmmmmmm>", ads.currentImageUrl);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
