/*
 * When run, shows the HbjjWtQuery page's message dialog with type 0 and a fixed text saying no
 * data matches the conditions.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;

public class NoMatchMsgRunnable implements Runnable {
    final HbjjWtQuery query;

    public NoMatchMsgRunnable(HbjjWtQuery query) {
        this.query = query;
    }

    @Override
    public void run() {
        query.showMsgDialog(0, "没有符合条件的数据");
    }
}
