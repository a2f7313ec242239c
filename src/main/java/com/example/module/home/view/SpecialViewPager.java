/*
 * A ViewPager that ignores touch while pagerEnabled is false, so the user cannot swipe. Pages can
 * still be changed from code, because only the two touch paths check the flag.
 */
package com.example.module.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swiping can be turned off. */
public class SpecialViewPager extends ViewPager {
    private boolean pagerEnabled = true;

    public SpecialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerEnabled(boolean pagerEnabled) {
        this.pagerEnabled = pagerEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: when disabled, the pager neither intercepts nor handles the
        // event, so its children still receive it.
        return pagerEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagerEnabled && super.onTouchEvent(ev);
    }
}
