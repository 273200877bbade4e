/*
 * When the spinner popup closes, clears the spinner view's data and sets the transaction's spinner
 * reference to null.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.HexinSpinnerExpandView;
import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class SpinnerDismissListener implements PopupWindow.OnDismissListener {

    final RzrqTransaction transaction;

    public SpinnerDismissListener(RzrqTransaction ctx) {
        this.transaction = ctx;
    }

    public void onDismiss() {
        // A spinner view must still be set on the transaction when the popup is dismissed, because
        // clearData is called without a check.
        RzrqTransaction.getSpinnerView(transaction).clearData();
        RzrqTransaction.setSpinnerView(transaction, (HexinSpinnerExpandView) null);
    }

}
