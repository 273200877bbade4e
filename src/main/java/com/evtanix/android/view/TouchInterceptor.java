package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evtanix.optimize.DropListener;
import com.evtanix.optimize.FlingRemoveListener;
import com.evtanix.optimize.RemoveListener;

/**
 * A list whose rows can be reordered by dragging them by their right edge (the grabber), and
 * removed by flinging the dragged row to the right (FlingRemoveListener). The dragged row is drawn
 * as a floating image over the list.
 */
public class TouchInterceptor extends ListView {

    private final GestureDetector gestureDetector;
    private final Rect tempRect = new Rect();
    private final int grabberWidth;
    private ImageView dragView;
    private Bitmap dragBitmap;
    private int dragPosition = INVALID_POSITION;
    private int srcPosition = INVALID_POSITION;
    private int dragY;
    private int dragOffset;
    private DropListener dropListener;
    private RemoveListener removeListener;

    public TouchInterceptor(Context context, AttributeSet attrs) {
        super(context, attrs);
        grabberWidth = (int) (48 * getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new FlingRemoveListener(this));
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public static View getDragView(TouchInterceptor list) {
        return list.dragView;
    }

    public static Rect getTempRect(TouchInterceptor list) {
        return list.tempRect;
    }

    public static RemoveListener getRemoveListener(TouchInterceptor list) {
        return list.removeListener;
    }

    public static int getDragPosition(TouchInterceptor list) {
        return list.dragPosition;
    }

    public static void stopDragging(TouchInterceptor list) {
        list.stopDragging();
    }

    /** Shows every row normally again (and redraws when invalidate). */
    public static void resetViews(TouchInterceptor list, boolean invalidate) {
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setVisibility(View.VISIBLE);
        }
        if (invalidate) {
            list.invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && (dropListener != null || removeListener != null)) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int position = pointToPosition(x, y);
            if (position != INVALID_POSITION && x > getWidth() - grabberWidth) {
                View row = getChildAt(position - getFirstVisiblePosition());
                startDragging(row, y - row.getTop(), y);
                dragPosition = position;
                srcPosition = position;
                row.setVisibility(View.INVISIBLE);
                return false;
            }
            stopDragging();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragView == null) {
            return super.onTouchEvent(ev);
        }
        gestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dragY = (int) ev.getY();
                int position = pointToPosition(getWidth() / 2, dragY);
                if (position != INVALID_POSITION) {
                    dragPosition = position;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragView != null) {
                    stopDragging();
                    if (dropListener != null && dragPosition != INVALID_POSITION) {
                        dropListener.drop(srcPosition, dragPosition);
                    }
                    resetViews(this, true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragView != null && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, 0, dragY - dragOffset, null);
        }
    }

    private void startDragging(View row, int offset, int y) {
        stopDragging();
        row.setDrawingCacheEnabled(true);
        Bitmap cache = row.getDrawingCache();
        dragBitmap = cache != null ? Bitmap.createBitmap(cache) : null;
        row.setDrawingCacheEnabled(false);
        dragView = new ImageView(getContext());
        dragView.setImageBitmap(dragBitmap);
        dragView.layout(0, 0, row.getWidth(), row.getHeight());
        dragOffset = offset;
        dragY = y;
    }

    private void stopDragging() {
        dragView = null;
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        invalidate();
    }
}
