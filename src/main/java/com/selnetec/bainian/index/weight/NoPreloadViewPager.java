/*
 * Behaves as a plain ViewPager: both constructors only pass through and nothing is overridden, so
 * its default off-screen page limit stays as it is.
 */
package com.selnetec.bainian.index.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home pager.
 */
public class NoPreloadViewPager extends ViewPager {
    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
