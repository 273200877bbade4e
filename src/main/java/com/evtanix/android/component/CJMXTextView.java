/*
 * A view that draws three strings on one line, each in the color at the same index. The first is
 * left-aligned at the left inset, and the other two are right-aligned at two column edges. The
 * paint and base text size are created by whichever of onMeasure or onDraw runs first, and the
 * height is one text line plus a margin.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

public class CJMXTextView extends View {

    private String[] values;
    private int[] colors;
    float textSize;
    Paint paint;
    public CJMXTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public CJMXTextView(Context context,AttributeSet attrs){
        super(context,attrs);
    }
    public CJMXTextView(Context context){
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            int xTop = getPaddingLeft();
            int xBottom = getPaddingRight();
            int yTop = getPaddingTop();
            int xMax = getWidth() - xTop;
            xMax = xMax - xBottom;
            if (paint == null) {
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                textSize = getResources().getDimension(R.dimen.stock_wd_mx_tj_textsize);
                paint.setTextSize(textSize);
            }
            xMax = xMax - 2;
            xTop = xTop + 2;
            yTop = yTop + 2;
            // values and colors must each hold at least three entries; any exception, a shorter
            // array included, is printed and drawing stops.
            if (values != null) {
                // xstep is half the space left after the first string. With width 300, no padding
                // and values[0] measuring 98, xMax is 298 and xstep is 100, so values[1] ends at x
                // 198 and values[2] at 298.
                int xstep = (int) ((xMax - paint.measureText(values[0])) / 2);
                // 文字基线的y坐标
                int yStep = yTop + getTextHeight(paint) / 2 + getTextHeight(paint) / 4;

                paint.setColor(colors[0]);
                paint.setTextAlign(Align.LEFT);
                // Each string is sized by ColorUtil.fitTextSize against the column width xstep and
                // the base size.
                paint.setTextSize(ColorUtil.fitTextSize(xstep, values[0], textSize, paint));
                canvas.drawText(values[0], xTop, yStep, paint);

                for (int i = 1; i < 3; i++) {
                    paint.setColor(colors[i]);
                    paint.setTextAlign(Align.RIGHT);
                    paint.setTextSize(ColorUtil.fitTextSize(xstep, values[i], textSize, paint));
                    canvas.drawText(values[i], xMax - xstep * (3 - i - 1), yStep, paint);
                }
                // Restores the base size so the next frame measures values[0] at it rather than at
                // the last fitted size.
                paint.setTextSize(textSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            textSize = getResources().getDimension(R.dimen.stock_wd_mx_tj_textsize);

            paint.setTextSize(textSize);
        }

        final int defaultWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Width is whatever the spec offers; height is one line from getTextHeight plus 5 pixels.
        setMeasuredDimension(defaultWidth, getTextHeight(paint) + 5);
    }

    private int getTextHeight(Paint paint) {
        FontMetrics fm = paint.getFontMetrics();
        // Spans from the font's top to its descent, rounded up, plus 2.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    public void setValueAndDraw(String[] v, int[] c) {
        values = v;
        colors = c;
        // postInvalidate lets callers on any thread ask for a redraw; the arrays are kept by
        // reference.
        postInvalidate();
    }
}
