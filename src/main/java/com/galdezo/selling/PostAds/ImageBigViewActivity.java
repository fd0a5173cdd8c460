/*
 * Full-screen pager over the images in the static ViewAds.imageList, with a circle indicator and a
 * back icon that finishes the activity. The static fields record the image count and the page last
 * selected. Because they are static, they outlive this instance and are shared by every instance.
 */
package com.galdezo.selling.PostAds;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.galdezo.selling.R;

import app.ads.adapters.BigImagePagerAdapter;

import me.relex.circleindicator.CircleIndicator;

public class ImageBigViewActivity extends AppCompatActivity {

    public ViewPager viewPager;
    /**
     * Updated by the indicator's page listener on each page selection. It starts at 0 and is not
     * reset when the activity is created again.
     */
    public static int currentPosition = 0;
    public static int totalImages;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_big_view);

        viewPager = (ViewPager) findViewById(R.id.Viewpager_big);
        ImageView backButon = (ImageView) findViewById(R.id.iv1);


        backButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator_big);

        viewPager.setAdapter(new BigImagePagerAdapter(ImageBigViewActivity.this, ViewAds.imageList));

        indicator.setViewPager(viewPager);

        final float density = getResources().getDisplayMetrics().density;

        totalImages = ViewAds.imageList.size();

        final Handler handler = new Handler();

        // The listener is set on the indicator, which was bound to the pager above; only
        // onPageSelected acts.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });

    }
}
