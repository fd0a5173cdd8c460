// Stands in for viewpagerindicator's CirclePageIndicator (no registry serves it): a small working
// replacement that hands the work on to the served me.relex CircleIndicator, adding setRadius.
// setViewPager and setOnPageChangeListener are CircleIndicator's own.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import me.relex.circleindicator.CircleIndicator;

public class CirclePageIndicator extends CircleIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the dot radius in pixels and redraws the dots already shown. */
    public void setRadius(float radius) {
        mIndicatorWidth = Math.round(radius * 2);
        mIndicatorHeight = Math.round(radius * 2);
        int count = getChildCount();
        removeAllViews();
        createIndicators(count, mLastPosition);
    }
}
