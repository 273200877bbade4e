package com.evtanix.optimize;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup.LayoutParams;

/**
 * The label between the arrows of the landscape index chart: the current index's name in a
 * rounded frame; the root group sets the name when the arrows step to another index.
 */
public class CurveIcon extends CurveItem {

    private static final int PADDING = 8;

    private String text = "";
    private final RectF frame = new RectF();

    public CurveIcon() {
        paint.setAntiAlias(true);
        paint.setColor(0xFF3A8DDE);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }


    @Override
    protected void layout(int t, int l) {
        super.layout(t, l);
        if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            width = (int) Math.ceil(paint.measureText(text)) + 2 * PADDING;
        }
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            height = (int) getFontHeight() + PADDING;
        }
    }

    @Override
    protected void draw(int parentT, int parentL, Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        frame.set(left, top, left + width, top + height);
        canvas.drawRoundRect(frame, 6, 6, paint);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = top + (height - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        canvas.drawText(text, left + (width - paint.measureText(text)) / 2f, baseline, paint);
    }
}
