package com.evtanix.optimize;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup.LayoutParams;

/**
 * A line of text in a chart (the cycle and price info of a panel, the period name): its
 * controller sets the text. Text modes: 0 left aligned, 3 centred, 4 left aligned and cut with
 * "..." to the item's width.
 */
public class CurveTextItem extends CurveItem {

    public static final int MODE_LEFT = 0;
    public static final int MODE_CENTER = 3;
    public static final int MODE_ELLIPSIS = 4;

    private String text = "";
    private int textMode = MODE_LEFT;

    public CurveTextItem() {
        paint.setAntiAlias(true);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }


    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setTextMode(int mode) {
        textMode = mode;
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
        String shown = text;
        if (textMode == MODE_ELLIPSIS && width > 0 && paint.measureText(shown) > width) {
            int n = paint.breakText(shown, true, width - paint.measureText("..."), null);
            shown = shown.substring(0, Math.max(0, n)) + "...";
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = top + (height - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        float x = left;
        if (textMode == MODE_CENTER) {
            x = left + (width - paint.measureText(shown)) / 2f;
        }
        canvas.drawText(shown, x, baseline, paint);
    }
}
