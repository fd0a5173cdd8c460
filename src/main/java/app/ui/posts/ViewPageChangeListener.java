/*
 * Keeps the static view1.sliderIndex equal to the page last selected. Scroll callbacks do nothing,
 * and the constructor argument is never stored.
 */
package app.ui.posts;

import androidx.viewpager.widget.ViewPager;

import com.galdezo.selling.view1;

public class ViewPageChangeListener implements ViewPager.OnPageChangeListener {
    public ViewPageChangeListener(view1 view) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        view1.sliderIndex = i;
    }
}
