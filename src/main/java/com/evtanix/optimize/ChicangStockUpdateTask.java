/*
 * Defers a call to WeiTuoChicangStockListHK.showStockInfo with the stock code and name captured at
 * construction, until a thread or handler runs this task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHK;

public class ChicangStockUpdateTask implements Runnable {
    private final WeiTuoChicangStockListHK page;
    private final String code;
    private final String name;

    public ChicangStockUpdateTask(WeiTuoChicangStockListHK page, String code, String name) {
        this.page = page;
        this.code = code;
        this.name = name;
    }

    @Override
    public void run() {
        WeiTuoChicangStockListHK.showStockInfo(page, code, name);
    }
}
