package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/**
 * Draws the lines of an indicator in a graph. Every method draws rows [start, end) of the data;
 * row i sits at x = axisPos[i - start] and a value v at y = bottom * (max - v) / (max - min) for
 * the data's value range, in graph coordinates. The paint comes with its stroke width set.
 */
public final class CurveRenderer {

    private static final DashPathEffect DASH = new DashPathEffect(new float[] { 6, 4 }, 0);

    private CurveRenderer() {
    }

    private static boolean hasRange(TechCurveData data) {
        ValueRange r = data.getValueRange();
        return r.getMax() >= r.getMin() && r.getMax() != Double.MAX_VALUE;
    }

    private static float y(TechCurveData data, double v, int bottom) {
        ValueRange r = data.getValueRange();
        double span = r.getMax() - r.getMin();
        if (span <= 0) {
            return bottom / 2f;
        }
        return (float) (bottom * (r.getMax() - v) / span);
    }

    private static boolean bad(double v) {
        return Double.isNaN(v) || CurveDataUtil.isInvalidOrMax(v);
    }

    private static int last(int[] axisPos, int start, int end, double[] values) {
        int e = Math.min(end, values.length);
        return Math.min(e, start + axisPos.length);
    }

    private static double[] values(PieceData piece, TechCurveData data, int i) {
        return data.getValues(piece.getDataId(i));
    }

    private static int barWidth(int[] axisPos, int zoom) {
        if (axisPos.length > 1) {
            return Math.max(1, axisPos[1] - axisPos[0] - 1);
        }
        return zoom >= 0 && zoom < TechCurveData.steps.length ? TechCurveData.steps[zoom] - 1 : 3;
    }

    private static void polyline(Canvas canvas, Paint paint, double[] v, TechCurveData data, int[] axisPos,
            int start, int end, int bottom) {
        Path path = new Path();
        boolean open = false;
        for (int i = start; i < last(axisPos, start, end, v); i++) {
            if (bad(v[i])) {
                open = false;
                continue;
            }
            float x = axisPos[i - start];
            float y = y(data, v[i], bottom);
            if (open) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                open = true;
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }

    /** 100: a line through the values. */
    public static void drawLine(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int start, int end, int bottom) {
        double[] v = values(piece, data, 0);
        if (v == null || !hasRange(data)) {
            return;
        }
        paint.setColor(piece.getColor(0));
        polyline(canvas, paint, v, data, axisPos, start, end, bottom);
    }

    /** 110: a dashed line through the values. */
    public static void drawDashed(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int zoom, int start, int end, int bottom) {
        paint.setPathEffect(DASH);
        drawLine(canvas, paint, piece, data, axisPos, start, end, bottom);
        paint.setPathEffect(null);
    }

    /** 101: bars from zero (or the bottom) to the values. */
    public static void drawBar(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int start, int end, int bottom) {
        double[] v = values(piece, data, 0);
        if (v == null || !hasRange(data)) {
            return;
        }
        paint.setColor(piece.getColor(0));
        paint.setStyle(Paint.Style.FILL);
        float base = Math.min(bottom, y(data, 0, bottom));
        int w = barWidth(axisPos, -1);
        for (int i = start; i < last(axisPos, start, end, v); i++) {
            if (bad(v[i])) {
                continue;
            }
            float x = axisPos[i - start];
            float top = y(data, v[i], bottom);
            canvas.drawRect(x - w / 2f, Math.min(top, base), x + w / 2f, Math.max(top, base), paint);
        }
    }

    /**
     * 109: volume bars from the bottom, red when the close is not below the open, green else.
     */
    public static void drawHistogram(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int zoom, int start, int end, int bottom) {
        double[] v = values(piece, data, 0);
        if (v == null || !hasRange(data)) {
            return;
        }
        double[] open = data.getValues(TechCurveData.DATA_OPEN);
        double[] close = data.getValues(TechCurveData.DATA_CLOSE);
        if (close == null) {
            close = data.getValues(TechCurveData.DATA_PRICE);
        }
        int w = barWidth(axisPos, zoom);
        float base = Math.min(bottom, y(data, 0, bottom));
        for (int i = start; i < last(axisPos, start, end, v); i++) {
            if (bad(v[i])) {
                continue;
            }
            boolean up = true;
            if (close != null && i < close.length) {
                double ref = open != null && i < open.length ? open[i] : (i > 0 ? close[i - 1] : close[i]);
                up = !(close[i] < ref);
            }
            paint.setColor(up ? piece.getColor(0) : piece.getColor(1));
            paint.setStyle(up ? Paint.Style.STROKE : Paint.Style.FILL);
            float x = axisPos[i - start];
            float top = y(data, v[i], bottom);
            if (w <= 2) {
                canvas.drawLine(x, top, x, base, paint);
            } else {
                canvas.drawRect(x - w / 2f, top, x + w / 2f, base, paint);
            }
        }
    }

    /** 112: sticks from zero, red above and green below (MACD). */
    public static void drawStick(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int zoom, int start, int end, int bottom) {
        double[] v = values(piece, data, 0);
        if (v == null || !hasRange(data)) {
            return;
        }
        float zero = y(data, 0, bottom);
        for (int i = start; i < last(axisPos, start, end, v); i++) {
            if (bad(v[i])) {
                continue;
            }
            paint.setColor(v[i] >= 0 ? piece.getColor(0) : piece.getColor(1));
            float x = axisPos[i - start];
            canvas.drawLine(x, zero, x, y(data, v[i], bottom), paint);
        }
    }

    /**
     * 105: K-line bars from the open, high, low and close data ids of the line; red hollow when
     * the close is not below the open, green filled else. Values the model lacks are looked up in
     * {@code valueMap} (the data of the pane's formula).
     */
    public static void drawMultiValue(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int zoom, CurveValueHolder valueMap, int start, int end, int bottom, boolean inverted) {
        double[][] ohlc = new double[4][];
        for (int k = 0; k < 4; k++) {
            ohlc[k] = values(piece, data, k);
            if (ohlc[k] == null && valueMap != null) {
                ChartSeries s = valueMap.getValueMap().get(piece.getDataId(k));
                ohlc[k] = s == null ? null : s.getValues();
            }
            if (ohlc[k] == null) {
                return;
            }
        }
        if (!hasRange(data)) {
            return;
        }
        int w = barWidth(axisPos, zoom);
        int e = Math.min(end, start + axisPos.length);
        for (int k = 0; k < 4; k++) {
            e = Math.min(e, ohlc[k].length);
        }
        for (int i = start; i < e; i++) {
            double o = ohlc[0][i], h = ohlc[1][i], l = ohlc[2][i], c = ohlc[3][i];
            if (bad(o) || bad(h) || bad(l) || bad(c)) {
                continue;
            }
            boolean up = c >= o;
            paint.setColor(up ? piece.getColor(0) : piece.getColor(1));
            float x = axisPos[i - start];
            float yo = y(data, o, bottom);
            float yc = y(data, c, bottom);
            canvas.drawLine(x, y(data, h, bottom), x, y(data, l, bottom), paint);
            paint.setStyle(up ? Paint.Style.STROKE : Paint.Style.FILL);
            float top = Math.min(yo, yc);
            float bot = Math.max(yo, yc);
            if (bot - top < 1) {
                bot = top + 1;
            }
            if (w <= 2) {
                canvas.drawLine(x, top, x, bot, paint);
            } else {
                if (up) {
                    paint.setStyle(Paint.Style.FILL);
                    int color = paint.getColor();
                    paint.setColor(0xffffffff);
                    canvas.drawRect(x - w / 2f, top, x + w / 2f, bot, paint);
                    paint.setColor(color);
                    paint.setStyle(Paint.Style.STROKE);
                }
                canvas.drawRect(x - w / 2f, top, x + w / 2f, bot, paint);
            }
        }
    }

    /** 106: the area between the values and the bottom, with the line on top. */
    public static void drawArea(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int zoom, int start, int end, int bottom) {
        double[] v = values(piece, data, 0);
        if (v == null || !hasRange(data)) {
            return;
        }
        Path path = new Path();
        float firstX = -1, lastX = -1;
        for (int i = start; i < last(axisPos, start, end, v); i++) {
            if (bad(v[i])) {
                continue;
            }
            float x = axisPos[i - start];
            float y = y(data, v[i], bottom);
            if (firstX < 0) {
                path.moveTo(x, bottom);
                path.lineTo(x, y);
                firstX = x;
            } else {
                path.lineTo(x, y);
            }
            lastX = x;
        }
        if (firstX < 0) {
            return;
        }
        path.lineTo(lastX, bottom);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor((piece.getColor(1) & 0x00ffffff) | 0x30000000);
        canvas.drawPath(path, paint);
        paint.setColor(piece.getColor(0));
        polyline(canvas, paint, v, data, axisPos, start, end, bottom);
    }

    /** 103: a dot at each value. */
    public static void drawPoints(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int zoom, int start, int end, int bottom) {
        double[] v = values(piece, data, 0);
        if (v == null || !hasRange(data)) {
            return;
        }
        paint.setColor(piece.getColor(0));
        paint.setStyle(Paint.Style.FILL);
        float r = Math.max(1.5f, barWidth(axisPos, zoom) / 4f);
        for (int i = start; i < last(axisPos, start, end, v); i++) {
            if (!bad(v[i])) {
                canvas.drawCircle(axisPos[i - start], y(data, v[i], bottom), r, paint);
            }
        }
    }

    /** 104: a one-pixel dot at each value. */
    public static void drawDots(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int start, int end, int bottom) {
        double[] v = values(piece, data, 0);
        if (v == null || !hasRange(data)) {
            return;
        }
        paint.setColor(piece.getColor(0));
        for (int i = start; i < last(axisPos, start, end, v); i++) {
            if (!bad(v[i])) {
                canvas.drawPoint(axisPos[i - start], y(data, v[i], bottom), paint);
            }
        }
    }

    /** 111: a small cross at each value. */
    public static void drawCross(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int zoom, int start, int end, int bottom) {
        double[] v = values(piece, data, 0);
        if (v == null || !hasRange(data)) {
            return;
        }
        paint.setColor(piece.getColor(0));
        float r = Math.max(2, barWidth(axisPos, zoom) / 2f);
        for (int i = start; i < last(axisPos, start, end, v); i++) {
            if (bad(v[i])) {
                continue;
            }
            float x = axisPos[i - start];
            float y = y(data, v[i], bottom);
            canvas.drawLine(x - r, y - r, x + r, y + r, paint);
            canvas.drawLine(x - r, y + r, x + r, y - r, paint);
        }
    }

    /**
     * 108: buy and sell marks at the rows where the line has a value: mark model 1 an arrow up
     * under the value, 2 an arrow down above it, 0 a triangle pointing by the value's sign.
     */
    public static void drawMarks(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int drawWidth, int start, int end, int bottom, int markModel) {
        double[] v = values(piece, data, 0);
        if (v == null || !hasRange(data)) {
            return;
        }
        float half = Math.max(3, drawWidth / 2f);
        paint.setStyle(Paint.Style.FILL);
        for (int i = start; i < last(axisPos, start, end, v); i++) {
            if (bad(v[i]) || v[i] == 0) {
                continue;
            }
            boolean upMark = markModel == 1 || (markModel == 0 && v[i] > 0);
            paint.setColor(upMark ? piece.getColor(0) : piece.getColor(1));
            float x = axisPos[i - start];
            float y = y(data, Math.abs(v[i]), bottom);
            Path p = new Path();
            if (upMark) {
                p.moveTo(x, y + 2);
                p.lineTo(x - half, y + 2 + half * 2);
                p.lineTo(x + half, y + 2 + half * 2);
            } else {
                p.moveTo(x, y - 2);
                p.lineTo(x - half, y - 2 - half * 2);
                p.lineTo(x + half, y - 2 - half * 2);
            }
            p.close();
            canvas.drawPath(p, paint);
        }
    }

    /**
     * 102: the badge bitmap at the top of the rows where the line has a value (除权 or 复权
     * events); their positions are kept for taps.
     */
    public static void drawBand(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int zoom, int start, int end, int bottom, Bitmap badge, List<TouchPosition> touchPoints) {
        double[] v = values(piece, data, 0);
        if (v == null || badge == null) {
            return;
        }
        for (int i = start; i < last(axisPos, start, end, v); i++) {
            if (bad(v[i]) || v[i] == 0) {
                continue;
            }
            float x = axisPos[i - start] - badge.getWidth() / 2f;
            float y = bottom - badge.getHeight();
            canvas.drawBitmap(badge, x, y, paint);
            if (touchPoints != null) {
                TouchPosition pos = new TouchPosition();
                pos.setPosX(x);
                pos.setPosY(y);
                touchPoints.add(pos);
            }
        }
    }

    /**
     * 113: the line's name written at the rows where it has a value.
     */
    public static void drawReference(Canvas canvas, Paint paint, PieceData piece, TechCurveData data, int[] axisPos,
            int zoom, int start, int end, int bottom, float textSize) {
        double[] v = values(piece, data, 0);
        if (v == null || !hasRange(data) || piece.getCode() == null) {
            return;
        }
        paint.setColor(piece.getColor(0));
        paint.setStyle(Paint.Style.FILL);
        float old = paint.getTextSize();
        paint.setTextSize(textSize);
        for (int i = start; i < last(axisPos, start, end, v); i++) {
            if (!bad(v[i])) {
                canvas.drawText(piece.getCode(), axisPos[i - start], y(data, v[i], bottom), paint);
            }
        }
        paint.setTextSize(old);
    }
}
