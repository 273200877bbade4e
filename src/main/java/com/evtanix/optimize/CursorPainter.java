package com.evtanix.optimize;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the cursor of a graph: a vertical line at the selected row and, in the
 * {@link CursorTheme#Cursor} theme, a horizontal line at the finger's height with a dot where
 * they cross.
 */
public class CursorPainter extends CurveItem {

    private CursorTheme theme = CursorTheme.Line;
    private float scale = 1f;

    public CursorPainter() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setTheme(CursorTheme theme) {
        if (theme != null) {
            this.theme = theme;
        }
    }

    /** Line width and dot size factor (2.5 on high density screens). */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Draws in graph coordinates (the canvas is at the plot's top left).
     *
     * @param graphTop the graph's top in view coordinates, to place {@code y}
     * @param graphLeft the graph's left in view coordinates
     * @param x the cursor x in graph coordinates
     * @param y the finger's y in view coordinates
     * @param show false draws nothing
     */
    public void drawCursor(int graphTop, int graphLeft, Canvas canvas, float x, float y, boolean show, int color) {
        if (!show || width <= 0 || height <= 0) {
            return;
        }
        paint.setColor(color);
        paint.setStrokeWidth(Math.max(1f, scale * 0.6f));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x, 0, x, height, paint);
        if (theme == CursorTheme.Cursor) {
            float ly = Math.max(0, Math.min(height, y - graphTop));
            canvas.drawLine(0, ly, width, ly, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, ly, 2.5f * scale, paint);
        }
    }
}
