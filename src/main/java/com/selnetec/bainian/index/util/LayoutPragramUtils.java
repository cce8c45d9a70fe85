/*
 * Resizes a view by rewriting its existing layout params from the screen width that PhoneInfoUtils
 * reports, so the view must already carry layout params.
 */
package com.selnetec.bainian.index.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LayoutPragramUtils {
    /**
     * Sizes a player by the template's orientation: 1 portrait (9:16), 2 landscape (16:9), else
     * square, across the screen's width.
     */
    public static void setScreenSize(Context context, int screenType, View view) {
        int width = PhoneInfoUtils.getDisplayMetrics(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (screenType == 1) {
            // Portrait uses 65% of the width: a 1080px screen gives 702 wide, and 702 * 16 / 9 =
            // 1248 high.
            params.width = (int) (width * 0.65f);
            params.height = params.width * 16 / 9;
        } else if (screenType == 2) {
            params.width = width;
            params.height = width * 9 / 16;
        } else {
            params.width = width;
            params.height = width;
        }
        view.setLayoutParams(params);
    }
}
