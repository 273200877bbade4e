/*
 * Issues the fixed data request requestDataB(3183, 1) whenever the dialog it is attached to is
 * dismissed, whichever way the dialog was closed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHK;

public class ChicangStockDismissListener implements DialogInterface.OnDismissListener {
    private final WeiTuoChicangStockListHK page;

    public ChicangStockDismissListener(WeiTuoChicangStockListHK page) {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(3183, 1);
    }
}
