package com.evtanix.optimize;

import android.graphics.Canvas;

/**
 * A separating line in a chart's bar: vertical when the item is taller than wide, else
 * horizontal, through the middle of its box.
 */
public class CurveDivider extends CurveItem {

    public CurveDivider() {
        paint.setStrokeWidth(1f);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void draw(int parentT, int parentL, Canvas canvas) {
        if (height >= width) {
            float x = left + width / 2f;
            canvas.drawLine(x, top, x, top + height, paint);
        } else {
            float y = top + height / 2f;
            canvas.drawLine(left, y, left + width, y, paint);
        }
    }
}
