package com.evtanix.optimize;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The box of values shown while the cursor is on a row: the row's time and the values of the
 * pane's lines (for a K-line: open, high, low, close). It sits in the corner away from the
 * cursor; {@link #getLeft()} and the other bounds are in view coordinates for hit tests.
 */
public class FloatTipPainter extends CurveItem {

    private int index = -1;
    private final RectF box = new RectF();

    public FloatTipPainter() {
        paint.setAntiAlias(true);
        paint.setTextSize(CurveConfig.sizes[7]);
    }

    /**
     * The row to show, -1 to hide the box.
     */
    public void setIndex(int index) {
        this.index = index;
        state = index >= 0 ? 0 : 1;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    private BaseCurveUnit unit() {
        CurveItem p = getParent();
        while (p != null && !(p instanceof BaseCurveUnit)) {
            p = p.getParent();
        }
        return (BaseCurveUnit) p;
    }

    /**
     * Draws in graph coordinates.
     *
     * @param graphLeft graph left in view coordinates
     * @param graphTop graph top in view coordinates
     * @param graphWidth graph width
     * @param graphHeight graph height
     * @param tipWidth box width
     * @param tipHeight box height
     */
    public void draw(int graphLeft, int graphTop, int graphWidth, int graphHeight, int tipWidth, int tipHeight,
            Canvas canvas) {
        BaseCurveUnit unit = unit();
        if (index < 0 || unit == null || unit.getCurveData() == null || unit.getGroup() == null) {
            width = 0;
            height = 0;
            return;
        }
        TechCurveData data = unit.getCurveData();
        PageGroup lines = unit.getGroup();
        List<String> rows = new ArrayList<String>();
        List<Integer> colors = new ArrayList<Integer>();
        rows.add(Axis.formatTime(data.getValue(TechCurveData.DATA_TIME, index), data.getCount()));
        colors.add(0xff333333);
        String[] ohlc = { "开", "高", "低", "收" };
        for (int i = 0; i < lines.getPieceCount(); i++) {
            PieceData piece = lines.getPieceData(i);
            if (piece == null) {
                continue;
            }
            int decimals = piece.isDefaultDecimal() ? data.getDecimal() : piece.getDecimal();
            if (piece.getType() == 105 && piece.getDataIds() != null && piece.getDataIds().length == 4) {
                for (int k = 0; k < 4; k++) {
                    rows.add(ohlc[k] + " " + CurveUtil.format(data.getValue(piece.getDataId(k), index), decimals));
                    colors.add(0xff333333);
                }
            } else if (!piece.isCodeHidden()) {
                rows.add(piece.getCode() + " " + CurveUtil.format(data.getValue(piece.getDataId(0), index), decimals));
                colors.add(piece.getColor(0));
            }
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineH = fm.descent - fm.ascent;
        float w = tipWidth;
        for (String s : rows) {
            w = Math.max(w, paint.measureText(s) + 8);
        }
        float h = Math.max(tipHeight, lineH * rows.size() + 6);
        // On the side away from the cursor.
        boolean onRight = index - lines.getStartIndex() < (lines.getEndIndex() - lines.getStartIndex()) / 2;
        float x = onRight ? graphWidth - w : 0;
        box.set(x, 0, x + w, h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xf0ffffff);
        canvas.drawRect(box, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xff999999);
        canvas.drawRect(box, paint);
        paint.setStyle(Paint.Style.FILL);
        float baseline = 3 - fm.ascent;
        for (int i = 0; i < rows.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawText(rows.get(i), x + 4, baseline + i * lineH, paint);
        }
        left = graphLeft + (int) x;
        top = graphTop;
        width = (int) w;
        height = (int) h;
    }
}
