package com.evtanix.optimize;

import android.view.MotionEvent;

/**
 * Hears every touch event of a ColumnDragableListView before the list handles it.
 */
public interface DragableListViewTouchListener {

    void onTouch(MotionEvent event);
}
