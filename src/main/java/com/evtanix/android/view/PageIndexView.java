package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots under a pager of entry grids (the broker home pages): one dot per page,
 * the current one highlighted.
 */
public class PageIndexView extends View {

    private final PageIndex pageIndex;

    public PageIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageIndex = new PageIndex(context);
        pageIndex.setCurrentColor(Color.rgb(237, 89, 89));
        pageIndex.setDefaultColor(Color.LTGRAY);
    }

    public void setCount(int count) {
        pageIndex.setCount(count);
        invalidate();
    }

    public void setCurrentIndex(int index) {
        pageIndex.setCurrentIndex(index);
        invalidate();
    }

    public int getCurrentIndex() {
        return pageIndex.getCurrentIndex();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(0, getHeight() / 2f);
        pageIndex.draw(canvas);
        canvas.restore();
    }
}
