package com.evtanix.optimize;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A label drawn over a graph. Type 0 (upper) marks the value at the cursor's height in a small
 * box at the right edge; type 1 (lower) writes the names and values of the pane's lines at the
 * cursor row (or the last row) along the top of the plot, each in its line's color.
 */
public class LabelMarker extends CurveItem {

    private final int type;
    private int color = 0xff888888;
    private final RectF box = new RectF();

    public LabelMarker(int type) {
        this.type = type;
        paint.setAntiAlias(true);
    }

    public int getType() {
        return type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    private BaseCurveUnit unit() {
        CurveItem p = getParent();
        while (p != null && !(p instanceof BaseCurveUnit)) {
            p = p.getParent();
        }
        return (BaseCurveUnit) p;
    }

    /**
     * Draws in graph coordinates (the canvas is at the plot's top left).
     *
     * @param cx cursor x in view coordinates
     * @param cy cursor y in view coordinates
     */
    public void draw(Canvas canvas, float cx, float cy, int bgColor, int borderColor) {
        BaseCurveUnit unit = unit();
        if (unit == null || unit.getCurveData() == null) {
            return;
        }
        if (type == 0) {
            drawCursorValue(canvas, unit, cy, bgColor, borderColor);
        } else {
            drawLineValues(canvas, unit);
        }
    }

    private void drawCursorValue(Canvas canvas, BaseCurveUnit unit, float cy, int bgColor, int borderColor) {
        CurveGraph graph = unit.getGraph();
        if (graph == null || !unit.isCursorActive()) {
            return;
        }
        ValueRange r = unit.getCurveData().getValueRange();
        float y = cy - graph.top;
        int h = graph.getHeight();
        if (r.getMax() < r.getMin() || h <= 0 || y < 0 || y > h) {
            return;
        }
        double v = r.getMax() - (r.getMax() - r.getMin()) * y / h;
        String text = CurveUtil.format(v, unit.getCurveData().getDecimal());
        float tw = paint.measureText(text);
        float th = getFontHeight();
        float right = graph.getWidth();
        box.set(right - tw - 6, y - th / 2 - 1, right, y + th / 2 + 1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawRect(box, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        canvas.drawRect(box, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, box.left + 3, y - (fm.ascent + fm.descent) / 2, paint);
    }

    private void drawLineValues(Canvas canvas, BaseCurveUnit unit) {
        PageGroup lines = unit.getGroup();
        TechCurveData data = unit.getCurveData();
        if (lines == null) {
            return;
        }
        int row = unit.getCurrentIndex();
        float x = 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = -fm.ascent + 1;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < lines.getPieceCount(); i++) {
            PieceData piece = lines.getPieceData(i);
            if (piece == null || piece.getType() == 105 || piece.getType() == 102) {
                continue;
            }
            String name = piece.hasLocalLabel() ? piece.getLocalLabel()
                    : (piece.isCodeHidden() ? "" : piece.getCode() + ":");
            int decimals = piece.isDefaultDecimal() ? data.getDecimal() : piece.getDecimal();
            String text = name + CurveUtil.format(data.getValue(piece.getDataId(0), row), decimals);
            paint.setColor(piece.getColor(0));
            canvas.drawText(text, x, baseline, paint);
            x += paint.measureText(text) + 8;
        }
    }
}
