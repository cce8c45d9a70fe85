/*
 * Reads screen metrics from the context's resources: width and height in pixels, and the system
 * status bar height.
 */
package com.selnetec.bainian.index.util;

import android.content.Context;

public class PhoneInfoUtils {
    public static int getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayMetricsHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, so the height falls back to
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
