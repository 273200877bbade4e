package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The page indicator a ViewScrollerWithIndex draws over its pages: a dot per page (type 2) or the
 * text "current/count" (type 1), at the left (position 0), centre (1) or right (2) of the line
 * the canvas is moved to.
 */
public class PageIndex {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_DOTS = 2;

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int currentIndex;
    private int currentColor = Color.WHITE;
    private int defaultColor = Color.GRAY;
    private int position = 1;
    private int type = TYPE_DOTS;
    private int visibility = View.VISIBLE;

    public PageIndex(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentColor(int color) {
        currentColor = color;
    }

    public void setDefaultColor(int color) {
        defaultColor = color;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }

    /** Draws on the line y = 0 of the canvas, across the canvas width. */
    public void draw(Canvas canvas) {
        if (visibility != View.VISIBLE || count <= 1) {
            return;
        }
        float width = canvas.getWidth();
        float margin = 8 * density;
        if (type == TYPE_TEXT) {
            String text = (currentIndex + 1) + "/" + count;
            paint.setColor(currentColor);
            paint.setTextSize(12 * density);
            float textWidth = paint.measureText(text);
            canvas.drawText(text, start(width, textWidth, margin), 0, paint);
            return;
        }
        float radius = 3 * density;
        float gap = 10 * density;
        float total = (count - 1) * gap + 2 * radius;
        float x = start(width, total, margin) + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentIndex ? currentColor : defaultColor);
            canvas.drawCircle(x + i * gap, 0, radius, paint);
        }
    }

    private float start(float width, float length, float margin) {
        if (position == 0) {
            return margin;
        }
        if (position == 2) {
            return width - length - margin;
        }
        return (width - length) / 2;
    }
}
