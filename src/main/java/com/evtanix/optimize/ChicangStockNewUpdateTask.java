/*
 * Runnable that carries a stock code and name. When run, it passes them to
 * WeiTuoChicangStockListHKNew.showStockInfo for the new holdings page, on whichever thread runs
 * it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHKNew;

public class ChicangStockNewUpdateTask implements Runnable {
    private final WeiTuoChicangStockListHKNew page;
    private final String code;
    private final String name;

    public ChicangStockNewUpdateTask(WeiTuoChicangStockListHKNew page, String code, String name) {
        this.page = page;
        this.code = code;
        this.name = name;
    }

    @Override
    public void run() {
        WeiTuoChicangStockListHKNew.showStockInfo(page, code, name);
    }
}
