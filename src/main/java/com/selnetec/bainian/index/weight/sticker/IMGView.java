package com.selnetec.bainian.index.weight.sticker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture being edited, shown over its frame colour.
 */
public class IMGView extends androidx.appcompat.widget.AppCompatImageView {
    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
