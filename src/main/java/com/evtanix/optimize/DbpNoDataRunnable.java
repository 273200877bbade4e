package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpQuery;

public class DbpNoDataRunnable implements Runnable {
    final RzrqDbpQuery page;
    final RzrqDbpQueryModel result;

    public DbpNoDataRunnable(RzrqDbpQuery page, RzrqDbpQueryModel result) {
        this.page = page;
        this.result = result;
    }

    @Override
    public void run() {
        // A totalSize of -1 or 0, or a rowCount of 0 or less, counts as no data. result must not
        // be null.
        if (result.totalSize == -1 || result.totalSize == 0 || result.rowCount <= 0) {
            page.showMsgDialog(0, "没有查询到符合条件的数据");
        }
    }
}
