package com.evtanix.optimize;

import android.content.Context;

/**
 * One button of a {@link SwipeMenu}: its width and height in pixels (0: as high as the row), an
 * icon and a background drawable (0: none).
 */
public class SwipeMenuItem {
    private final Context context;
    private int width;
    private int height;
    private int icon;
    private int background;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int resId) {
        this.icon = resId;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int resId) {
        this.background = resId;
    }
}
