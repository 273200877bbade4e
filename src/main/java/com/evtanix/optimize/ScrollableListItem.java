package com.evtanix.optimize;

import android.widget.LinearLayout;

/**
 * A list row with a fixed part and a horizontally scrolled part (DragableListViewItem), as
 * ColumnDragableListView scrolls it.
 */
public interface ScrollableListItem {

    /** The part that scrolls sideways. */
    LinearLayout getScrollableView();

    /** How far the scrolled part can still move left, in pixels. */
    int availableToScroll();

    /** The whole sideways scroll range, in pixels. */
    int totalToScroll();

    int getFixCount();

    int getColumnWidth();
}
