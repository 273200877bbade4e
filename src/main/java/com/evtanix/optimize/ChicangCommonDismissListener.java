/*
 * Whenever the dialog it is attached to is dismissed, whether by a button, the back key or code,
 * it fires requestDataB(2605, 1). The owner is not read.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListCommon;

public class ChicangCommonDismissListener implements DialogInterface.OnDismissListener {

    final WeiTuoChicangStockListCommon owner;

    public ChicangCommonDismissListener(WeiTuoChicangStockListCommon common) {
        owner = common;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(2605, 1);
    }
}
