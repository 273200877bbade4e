/*
 * Runnable that applies a stored visibility value to a stored view when run, so the change happens
 * on whichever thread runs the task.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

public class StockToBankSetVisibilityTask implements Runnable {
    final WeiTuoStockToBankLayout layout;
    final View view;
    final int visibility;

    public StockToBankSetVisibilityTask(WeiTuoStockToBankLayout newLayout, View newView, int newVisibility) {
        layout = newLayout;
        view = newView;
        visibility = newVisibility;
    }

    @Override
    public void run() {
        view.setVisibility(visibility);
    }
}
