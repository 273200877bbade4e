/*
 * Dialog button listener that refreshes the StockOptionCheDanList only when it was built with type
 * 3121.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.ggqq.StockOptionCheDanList;

public class CheDanRefreshClickListener implements DialogInterface.OnClickListener {
    final StockOptionCheDanList list;
    final int type;

    public CheDanRefreshClickListener(StockOptionCheDanList cheDanList, int type) {
        this.list = cheDanList;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Type 3000 and any other value fall to the default branch and return; for example, type
        // 3121 calls requestByRefresh, while type 3000 does nothing.
        switch (this.type) {
            case 3000:
            default:
                return;
            case 3121:
                this.list.requestByRefresh();
                return;
        }
    }
}
