/*
 * Runs a three-slide welcome carousel on first launch, then sends the user to the dashboard or the
 * login screen. onCreate wires the pager, the dot indicator and the skip and next buttons. The
 * page-change listener keeps the dots and button labels in step with the selected slide, and
 * IntroPagerAdapter inflates each slide and fills in its text. applyLanguage loads the localized
 * resources that the listener and adapter read through the shared resources field, so it must run
 * before any slide is built or selected. finishIntro clears the first-launch flag, so onCreate
 * moves straight on at later launches.
 */
package com.galdezo.selling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galdezo.selling.LoginSignup.LoginActivity;

import app.common.PrefsHelper;
import app.core.WelcomePrefs;
import app.locale.LocaleHelper;

public class AppIntroActivity extends Activity {

    public ViewPager viewPager;
    public WelcomePrefs prefs;
    public LinearLayout dotsLayout;
    public TextView[] dotViews;
    /**
     * Slide layout ids in display order; its length is the page count for the adapter, the dot
     * indicator and the next button's last-page test.
     */
    public int[] slideLayouts;
    public Button skipButton;
    public Button nextButton;
    /**
     * Last view inflated by the adapter; each instantiateItem call overwrites it, so it need not
     * be the slide on screen.
     */
    public View currentSlideView;
    public static final int initialPage = 0;
    public IntroPagerAdapter pagerAdapter;
    /**
     * Locale-wrapped context set by applyLanguage; resources comes from it and supplies every
     * localized string in this class.
     */
    public Context context;
    public Resources resources;

    public final void finishIntro() {
        // Committed before navigating so the check in onCreate sees false on the next launch.
        prefs.editor.putBoolean("IsFirstTimeLaunch", false);
        prefs.editor.commit();
        boolean isLoggedIn = PrefsHelper.getBoolean("isLogin", Boolean.parseBoolean(""));
        Intent intent;
        if (isLoggedIn == true) {
            intent = new Intent(getApplicationContext(), DashboardActivity.class);
        } else {
            intent = new Intent(AppIntroActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Removes the intro from the back stack, so going back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_intro);
        prefs = new WelcomePrefs(this);
        // The intro is only shown on the first launch
        if (!prefs.preferences.getBoolean("IsFirstTimeLaunch", true)) {
            finishIntro();
            finish();
        }

        // Lets the layout extend under the status bar, which is made transparent further down.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_app_intro);
        // Views are looked up before applyLanguage, which writes the skip and next labels.
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);

        context = AppIntroActivity.this;
        applyLanguage();
        slideLayouts = new int[]{
                R.layout.intro_slide_1,
                R.layout.intro_slide_2,
                R.layout.intro_slider_3
        };

        // Needs slideLayouts and dotsLayout already set. It draws the indicator for the first page
        // because the page-change listener is only added below.
        addDots(0);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        pagerAdapter = new IntroPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishIntro();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index of the following slide: from slide 0 it moves to 1, while from the last
                // slide (index 2 of 3) the result 3 is out of range, so the intro ends.
                int currentPosition = viewPager.getCurrentItem() + 1;
                if (currentPosition < slideLayouts.length) {
                    viewPager.setCurrentItem(currentPosition);
                } else {
                    finishIntro();
                }
            }
        });

    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Rebuilds the indicator with the selected dot highlighted.
            addDots(i);
            // The last slide hides "skip" and turns "next" into "start"
            if (i == slideLayouts.length - 1) {
                nextButton.setText(resources.getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(resources.getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Recreates every dot on each call instead of recolouring the old ones. All dots take
     * inactiveColors[currentPage], then the current one takes activeColors[currentPage], so both
     * colour arrays need at least one entry per slide. For example, on page 1 of 3, all three dots
     * get inactive colour 1, then dot 1 switches to active colour 1.
     */
    public final void addDots(int currentPage) {
        dotViews = new TextView[slideLayouts.length];
        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(inactiveColors[currentPage]);
            dotsLayout.addView(dotViews[i]);
        }
        if (dotViews.length > 0) {
            dotViews[currentPage].setTextColor(activeColors[currentPage]);
        }
    }

    // Loads localized resources for the saved language index (0 = en, 1 = hi, 2 = mr)
    public final void applyLanguage() {
        // At most one branch matches; no saved value counts as 0. Any other value leaves context
        // and resources as they were.
        if (PrefsHelper.getString("lang", "0").equalsIgnoreCase("0")) {
            context = LocaleHelper.setLocale(context, "en");
            resources = context.getResources();
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("1")) {
            context = LocaleHelper.setLocale(context, "hi");
            resources = context.getResources();
        }
        if (PrefsHelper.getString("lang", "").equalsIgnoreCase("2")) {
            context = LocaleHelper.setLocale(context, "mr");
            resources = context.getResources();
        }
        skipButton.setText(resources.getString(R.string.skip));
        nextButton.setText(resources.getString(R.string.next));
    }

    public class IntroPagerAdapter extends PagerAdapter {

        public LayoutInflater layoutInflater;

        public IntroPagerAdapter() {
        }

        /**
         * Inflates the slide for this position without attaching it (false), then adds it to the
         * container itself. The returned view is the key that isViewFromObject compares.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            currentSlideView = layoutInflater.inflate(slideLayouts[position], container, false);
            TextView title, description;
            // Each slide layout has its own title and description ids, so the ids are chosen by
            // layout. applyLanguage is re-run first so the strings come from the saved language,
            // and it also resets both button labels.
            switch (slideLayouts[position]) {
                case R.layout.intro_slide_1:
                    applyLanguage();
                    title = currentSlideView.findViewById(R.id.tv_title_1);
                    description = currentSlideView.findViewById(R.id.tv_description_1);
                    title.setText(resources.getString(R.string.slide_1_title));
                    description.setText(resources.getString(R.string.slide_1_desc));
                    break;
                case R.layout.intro_slide_2:
                    applyLanguage();
                    title = currentSlideView.findViewById(R.id.tv_title_2);
                    description = currentSlideView.findViewById(R.id.tv_description_2);
                    title.setText(resources.getString(R.string.slide_2_title));
                    description.setText(resources.getString(R.string.slide_2_desc));
                    break;
                case R.layout.intro_slider_3:
                    applyLanguage();
                    title = currentSlideView.findViewById(R.id.tv_title_3);
                    description = currentSlideView.findViewById(R.id.tv_description_3);
                    title.setText(resources.getString(R.string.slide_3_title));
                    description.setText(resources.getString(R.string.slide_3_desc));
                    break;
            }
            container.addView(currentSlideView);
            return currentSlideView;
        }

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Holds because instantiateItem returns the page view itself as its key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Detaches a page the pager no longer keeps; instantiateItem inflates it again when it
            // is needed.
            container.removeView(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes this activity together with the activities below it in the task that share its
        // affinity, instead of going back one screen.
        finishAffinity();
    }
}
