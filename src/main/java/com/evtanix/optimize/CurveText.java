package com.evtanix.optimize;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup.LayoutParams;

/**
 * A text of an index chart (the index name in the title row, the values at the cursor over a
 * graph), kept by the chart's root group or dialog owner, which set its text. Display types: 3
 * the title (bold, centred in its width), 4 the values line (left aligned).
 */
public class CurveText extends CurveItem {

    public static final int DISPLAY_TITLE = 3;
    public static final int DISPLAY_VALUES = 4;

    private String text = "";
    private int displayType = DISPLAY_VALUES;

    public CurveText() {
        paint.setAntiAlias(true);
        paint.setColor(0xFF888888);
    }

    public void setDisplayType(int type) {
        displayType = type;
        paint.setFakeBoldText(type == DISPLAY_TITLE);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }


    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void layout(int t, int l) {
        super.layout(t, l);
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            height = (int) getFontHeight();
        }
        if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            width = (int) Math.ceil(paint.measureText(text));
        }
    }

    @Override
    protected void draw(int parentT, int parentL, Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = top + (height - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        float x = displayType == DISPLAY_TITLE ? left + (width - paint.measureText(text)) / 2f : left;
        canvas.drawText(text, x, baseline, paint);
    }
}
