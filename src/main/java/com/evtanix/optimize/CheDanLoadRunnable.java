/*
 * Runnable that captures a message type, code and name and, when run, passes them with its
 * StockOptionCheDanList to showMessage on whatever thread runs it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionCheDanList;

public class CheDanLoadRunnable implements Runnable {
    final StockOptionCheDanList list;
    final int type;
    final String code;
    final String name;

    public CheDanLoadRunnable(StockOptionCheDanList cheDanList, int type, String code, String name) {
        this.list = cheDanList;
        this.type = type;
        this.code = code;
        this.name = name;
    }

    @Override
    public void run() {
        StockOptionCheDanList.showMessage(this.list, this.type, this.code, this.name);
    }
}
