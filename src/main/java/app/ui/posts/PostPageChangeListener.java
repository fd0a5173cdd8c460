/*
 * Keeps the static MActivity2.sliderIndex equal to the page last selected. Scroll callbacks do
 * nothing, and the constructor argument is never stored.
 */
package app.ui.posts;

import androidx.viewpager.widget.ViewPager;

import com.galdezo.selling.MActivity2;

public class PostPageChangeListener implements ViewPager.OnPageChangeListener {
    public PostPageChangeListener(MActivity2 activity2) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        MActivity2.sliderIndex = i;
    }
}
