/*
 * Dialog button listener whose click does nothing, giving a button a handler without adding any
 * action of its own.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHK;

public class ChicangStockNoOpClickListener implements DialogInterface.OnClickListener {
    private final WeiTuoChicangStockListHK page;

    public ChicangStockNoOpClickListener(WeiTuoChicangStockListHK page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
