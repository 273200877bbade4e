/*
 * Whenever the dialog it is attached to is dismissed, whether by a button, the back key or code,
 * it fires requestDataB(2605, 1). The owner is not read.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListMove;

public class ChicangMoveDismissListener implements DialogInterface.OnDismissListener {

    final WeiTuoChicangStockListMove owner;

    public ChicangMoveDismissListener(WeiTuoChicangStockListMove move) {
        owner = move;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(2605, 1);
    }
}
