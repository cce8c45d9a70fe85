/*
 * Adds nothing to the library's standard player: both constructors only pass their arguments on,
 * the second being the one used when inflating from XML.
 */
package com.selnetec.bainian.index.weight;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The template preview's player.
 */
public class CustomJiaoZiView extends JZVideoPlayerStandard {
    public CustomJiaoZiView(Context context) {
        super(context);
    }

    public CustomJiaoZiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
