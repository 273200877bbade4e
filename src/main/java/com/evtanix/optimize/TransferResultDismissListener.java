/*
 * Dismiss listener that calls requestDataB with 2621 and 2. The stock-to-bank dismiss listeners
 * use the same first number with 0 and 1.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoTransferResult;

public class TransferResultDismissListener implements DialogInterface.OnDismissListener {
    final WeiTuoTransferResult result;

    public TransferResultDismissListener(WeiTuoTransferResult newResult) {
        result = newResult;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        RequestDispatcher.requestDataB(2621, 2);
    }
}
