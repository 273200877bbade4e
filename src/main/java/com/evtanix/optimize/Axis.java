package com.evtanix.optimize;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A value axis beside a graph or the time axis under it. A vertical axis writes labelCount values
 * from the top of the value range to the bottom inside the plot, on its side; a time-share's axis
 * (not {@code absolute}) writes the values on the right and the change from the middle of the range
 * in percent on the left. The time axis writes the times of labelCount rows spread over the window
 * under the plot, optionally with grid lines.
 */
public class Axis extends CurveItem {

    private int labelCount;
    private final AxisDirection direction;
    /** values as they are (true) or, on the left, as percent from the middle of the range (false) */
    private final boolean absolute;
    private final AxisSide side;
    private boolean drawGrid;
    private int labelPadding = 2;
    private boolean labelVisible = true;
    private Paint.Align textAlign;
    private boolean textInside = true;
    private PageGroup data;
    private CurveGraph graph;

    /**
     * @param labelCount how many labels
     * @param direction horizontal (time) or vertical (value)
     * @param absolute values as they are, or (a time-share's) percent from the middle on the left
     * @param left a vertical axis on the left side (else the right)
     */
    public Axis(int labelCount, AxisDirection direction, boolean absolute, boolean left) {
        this.labelCount = labelCount;
        this.direction = direction;
        this.absolute = absolute;
        this.side = left ? AxisSide.LEFT : AxisSide.RIGHT;
        paint.setAntiAlias(true);
        paint.setColor(0xff888888);
    }

    void setGraph(CurveGraph graph) {
        this.graph = graph;
    }

    public AxisDirection getDirection() {
        return direction;
    }

    public AxisSide getSide() {
        return side;
    }

    /**
     * Decimals of the values on this axis, -1 without data.
     */
    public int getSpan() {
        TechCurveData d = data == null ? null : data.getDataSource();
        return d == null ? -1 : (absolute || side == AxisSide.RIGHT ? d.getDecimal() : 2);
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public void setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
    }

    public void setLabelPadding(int labelPadding) {
        this.labelPadding = labelPadding;
    }

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    public void setTextAlign(Paint.Align align) {
        this.textAlign = align;
    }

    /**
     * Labels of a vertical axis inside the plot (true) or beside it.
     */
    public void setTextInside(boolean inside) {
        this.textInside = inside;
    }

    /**
     * The window and data the labels are taken from.
     */
    public void setData(PageGroup data) {
        this.data = data;
    }

    /**
     * Draws the labels in graph coordinates (the canvas is at the plot's top left).
     */
    public void drawAxis(Canvas canvas) {
        if (!labelVisible || data == null || data.getDataSource() == null || graph == null || labelCount <= 0) {
            return;
        }
        if (direction == AxisDirection.VERTICAL) {
            drawValues(canvas, data.getDataSource());
        } else {
            drawTimes(canvas, data.getDataSource());
        }
    }

    private void drawValues(Canvas canvas, TechCurveData d) {
        ValueRange r = d.getValueRange();
        if (r.getMax() < r.getMin() || r.getMax() == Double.MAX_VALUE) {
            return;
        }
        int h = graph.getHeight();
        int w = graph.getWidth();
        Paint.FontMetrics fm = paint.getFontMetrics();
        boolean leftSide = side == AxisSide.LEFT;
        Paint.Align align = textAlign != null ? textAlign
                : (leftSide == textInside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        paint.setTextAlign(align);
        float x = leftSide ? (textInside ? labelPadding : -labelPadding) : (textInside ? w - labelPadding : w + labelPadding);
        double mid = r.getValue() != 0 ? r.getValue() : (r.getMax() + r.getMin()) / 2;
        int decimals = d.getDecimal();
        int n = Math.max(2, labelCount);
        for (int i = 0; i < n; i++) {
            double v = r.getMax() - (r.getMax() - r.getMin()) * i / (n - 1);
            float y = h * i / (float) (n - 1);
            // Keep the first and last labels inside the plot.
            float baseline = i == 0 ? y - fm.ascent : (i == n - 1 ? y - fm.descent : y - (fm.ascent + fm.descent) / 2);
            String text;
            if (absolute || side == AxisSide.RIGHT || mid == 0) {
                text = CurveUtil.format(v, decimals);
            } else {
                text = CurveUtil.format((v - mid) / mid * 100, 2) + "%";
            }
            canvas.drawText(text, x, baseline, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawTimes(Canvas canvas, TechCurveData d) {
        double[] times = d.getValues(TechCurveData.DATA_TIME);
        int start = data.getStartIndex();
        int end = Math.min(data.getEndIndex(), times == null ? 0 : times.length);
        if (times == null || end <= start) {
            return;
        }
        int h = graph.getHeight();
        int w = graph.getWidth();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = h + labelPadding - fm.ascent;
        int n = Math.max(1, labelCount);
        for (int i = 0; i < n; i++) {
            int row = n == 1 ? start : start + (end - 1 - start) * i / (n - 1);
            float x = n == 1 ? 0 : w * i / (float) (n - 1);
            paint.setTextAlign(i == 0 ? Paint.Align.LEFT : (i == n - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER));
            canvas.drawText(formatTime(times[row], d.getCount()), x, baseline, paint);
            if (drawGrid && i > 0 && i < n - 1) {
                canvas.drawLine(x, 0, x, h, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * A date yyyyMMdd as yyyy-MM-dd, a time HHmm as HH:mm, a date and time yyyyMMddHHmm as
     * MM-dd HH:mm.
     */
    static String formatTime(double value, int rows) {
        if (Double.isNaN(value) || CurveDataUtil.isInvalidOrMax(value)) {
            return "";
        }
        long t = (long) value;
        String s = String.valueOf(t);
        if (s.length() == 8) {
            return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6);
        }
        if (s.length() == 12) {
            return s.substring(4, 6) + "-" + s.substring(6, 8) + " " + s.substring(8, 10) + ":" + s.substring(10);
        }
        if (s.length() <= 4) {
            long hh = t / 100;
            long mm = t % 100;
            return (hh < 10 ? "0" : "") + hh + ":" + (mm < 10 ? "0" : "") + mm;
        }
        return s;
    }
}
