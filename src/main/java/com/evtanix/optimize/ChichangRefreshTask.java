/*
 * Captures a view, a value table and a count table, and when run passes them to the component's
 * refreshViews in one call. The arrays are held by reference, so any edits made to them before
 * run() are what get drawn.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapitalHuaxin;

/**
 * 持仓视图刷新任务
 */
public class ChichangRefreshTask implements Runnable {

    final WeiTuoChichangPersonalCapitalHuaxin chichang;
    final View view;
    final String[][] values;
    final int[][] counts;

    public ChichangRefreshTask(WeiTuoChichangPersonalCapitalHuaxin chichang, View view, String[][] values, int[][] counts) {
        this.chichang = chichang;
        this.view = view;
        this.values = values;
        this.counts = counts;
    }

    @Override
    public void run() {
        WeiTuoChichangPersonalCapitalHuaxin.refreshViews(chichang, view, values, counts);
    }
}
