package com.evtanix.optimize;

import android.widget.HorizontalScrollView;

import com.evtanix.android.view.KlineVerticalToolBar;

/**
 * Scrolls a tool bar popup so that its selected item is in view, once it is laid out.
 */
public class ToolBarScrollRunnable implements Runnable {

    final KlineVerticalToolBar toolBar;
    private final HorizontalScrollView scrollView;
    private final int offset;

    public ToolBarScrollRunnable(KlineVerticalToolBar toolBar, HorizontalScrollView scrollView, int offset) {
        this.toolBar = toolBar;
        this.scrollView = scrollView;
        this.offset = offset;
    }

    @Override
    public void run() {
        scrollView.scrollTo(offset, 0);
    }
}
