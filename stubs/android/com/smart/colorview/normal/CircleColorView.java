/* Stand-in for the CircleColorView library (not served by a registry): a filled circle, ringed when selected. */
package com.smart.colorview.normal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a filled circle inset 6 px in the set color and, when selected, a fixed gray 4 px ring
 * inset 2 px; the attributes are not read.
 */
public class CircleColorView extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean selected;

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(4);
        ring.setColor(Color.GRAY);
    }

    public void setCircleColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    public void setCircleSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - 6, fill);
        if (selected) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - 2, ring);
        }
    }
}
