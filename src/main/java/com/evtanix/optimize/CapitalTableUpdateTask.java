/*
 * Defers a table refresh. The constructor captures the owner, a target view and two parallel
 * grids, one of cell text and one of cell flags, and run() passes them unchanged to the owner's
 * static updateTable.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapital;

public class CapitalTableUpdateTask implements Runnable {
    final WeiTuoChichangPersonalCapital owner;
    final View view;
    /**
     * Only the array references are stored, so any edits made to the grids after construction are
     * what run() will pass on.
     */
    final String[][] cells;
    final int[][] flags;

    public CapitalTableUpdateTask(WeiTuoChichangPersonalCapital capital, View targetView,
                                  String[][] cellValues, int[][] cellFlags) {
        owner = capital;
        view = targetView;
        cells = cellValues;
        flags = cellFlags;
    }

    @Override
    public void run() {
        WeiTuoChichangPersonalCapital.updateTable(owner, view, cells, flags);
    }
}
