package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * One part of a quote table row, drawn as text (so a row needs no view per cell): the fixed part
 * ({@link #TYPE_HEADER}) shows the first value, the name, with the code under it; the scrolling
 * part ({@link #TYPE_CONTENT}) shows the other values, one column of the given width each, leaving
 * out the columns listed as hidden. Colours are Android colours, or the server's 0xRRGGBB (no
 * alpha), or -1 for the default text colour.
 */
public class HangQingTableItem extends View {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CONTENT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] values;
    private int[] colors;
    private int columnWidth;
    private int type;
    private String stockCode;
    private int textHeight;
    private ArrayList<Integer> hiddenColumns;

    public HangQingTableItem(Context context) {
        super(context);
        init();
    }

    public HangQingTableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The fixed part: values[0] and the stock code; textHeight is the text size in pixels (0 the default). */
    public void setData(String[] values, int[] colors, int width, int type, String stockCode, int textHeight) {
        this.values = values;
        this.colors = colors;
        this.columnWidth = width;
        this.type = type;
        this.stockCode = stockCode;
        this.textHeight = textHeight;
        invalidate();
    }

    /** The scrolling part: values[1..], each column width wide, without the hidden columns. */
    public void setData(String[] values, int[] colors, int width, int type, ArrayList<Integer> hiddenColumns) {
        this.values = values;
        this.colors = colors;
        this.columnWidth = width;
        this.type = type;
        this.hiddenColumns = hiddenColumns;
        invalidate();
    }

    /** The stock of the row (name and code of the fixed part), or null before data came. */
    public StockInfo getStockInfo() {
        if (values == null || values.length == 0) {
            return null;
        }
        return new StockInfo(values[0], stockCode);
    }

    private int colorOf(int index) {
        int color = colors != null && index < colors.length ? colors[index] : -1;
        if (color == -1) {
            return ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        }
        return (color & 0xFF000000) == 0 ? 0xFF000000 | color : color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values == null || values.length == 0) {
            return;
        }
        float baseSize = paint.getTextSize();
        if (type == TYPE_HEADER) {
            if (textHeight > 0) {
                paint.setTextSize(textHeight);
            }
            float x = getWidth() / 2f;
            paint.setColor(colorOf(0));
            if (stockCode != null) {
                canvas.drawText(String.valueOf(values[0]), x, getHeight() / 2f - 2, paint);
                paint.setTextSize(paint.getTextSize() * 0.75f);
                paint.setColor(ResourceUtil.getColor(getContext(), R.color.hangqing_table_stockcode_color));
                canvas.drawText(stockCode, x, getHeight() / 2f + paint.getTextSize() + 2, paint);
            } else {
                canvas.drawText(String.valueOf(values[0]), x, textBaseline(), paint);
            }
        } else {
            int column = 0;
            for (int i = 1; i < values.length; i++) {
                if (hiddenColumns != null && hiddenColumns.contains(i)) {
                    continue;
                }
                paint.setColor(colorOf(i));
                float x = columnWidth * column + columnWidth / 2f;
                canvas.drawText(values[i] == null ? "--" : values[i], x, textBaseline(), paint);
                column++;
            }
        }
        paint.setTextSize(baseSize);
    }

    private float textBaseline() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
    }
}
