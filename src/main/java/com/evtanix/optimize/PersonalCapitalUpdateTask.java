/*
 * Runnable that carries a page, a view and parallel text and colour tables, and passes them
 * unchanged to WeiTuoChichangPersonalCapitalHK.applyCapitalData when run. The update can then be
 * posted as a single task, for instance to the UI thread. The arrays are held by reference, so
 * changes made to them before run are what gets applied.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChichangPersonalCapitalHK;

public class PersonalCapitalUpdateTask implements Runnable {
    final WeiTuoChichangPersonalCapitalHK page;
    final View view;
    final String[][] texts;
    final int[][] colors;

    public PersonalCapitalUpdateTask(WeiTuoChichangPersonalCapitalHK page, View view, String[][] texts, int[][] colors ) {
        this.page = page;
        this.view = view;
        this.texts = texts;
        this.colors = colors;
    }

    public void run() {
        WeiTuoChichangPersonalCapitalHK.applyCapitalData(page, view, texts, colors);
    }
}
