/*
 * When a dialog over the Hong Kong order page is dismissed, makes the order button clickable
 * again. This is skipped if the page has no order button.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

public class HKStockPageDismissListener implements DialogInterface.OnDismissListener {
    private final TransactionHKStockNew page;

    public HKStockPageDismissListener(TransactionHKStockNew page) {
        this.page = page;
    }

    public void onDismiss(DialogInterface dialog) {
        if (TransactionHKStockNew.getOrderButton(page) != null) {
            TransactionHKStockNew.getOrderButton(page).setClickable(true);
        }
    }
}
