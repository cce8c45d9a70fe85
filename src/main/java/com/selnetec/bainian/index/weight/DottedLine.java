/*
 * Draws one dashed white line through the middle of the view, horizontal when the view is at least
 * as wide as it is tall and vertical otherwise. It has only the attribute constructor, so it is
 * meant to be created from a layout.
 */
package com.selnetec.bainian.index.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed guide line along the longer side of the view.
 */
public class DottedLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        // Dashes of 12 px with 8 px gaps, phase 0, so the pattern starts with a dash at the line's
        // start.
        paint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A square view counts as wide: at 100×100 the line runs horizontally at y = 50.
        if (getWidth() >= getHeight()) {
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        } else {
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        }
    }
}
