/*
 * Builds and shows a single-choice dialog of market order types. It lists buy type names when the
 * transaction's order type is "0" and sell type names when it is "1". The current index is
 * pre-checked, and both item taps and the cancel button go to the transaction's choice listener.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class OrderTypeDialogRunnable implements Runnable {

    final RzrqTransaction transaction;

    public OrderTypeDialogRunnable(RzrqTransaction ctx) {
        this.transaction = ctx;
    }

    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(transaction.getContext());
        builder.setTitle("市价委托方式");
        // A null order type shows no dialog. Any value other than "0" or "1" shows a dialog with
        // only the title and the cancel button.
        if (RzrqTransaction.getOrderType(transaction) != null) {
            if (RzrqTransaction.getOrderType(transaction).equals("0")) {
                builder.setSingleChoiceItems(
                        RzrqTransaction.getBuyTypeNames(transaction), RzrqTransaction.getSelectedIndex(transaction),
                        RzrqTransaction.getChoiceListener(transaction));
            } else if (RzrqTransaction.getOrderType(transaction).equals("1")) {
                builder.setSingleChoiceItems(
                        RzrqTransaction.getSellTypeNames(transaction), RzrqTransaction.getSelectedIndex(transaction),
                        RzrqTransaction.getChoiceListener(transaction));
            }
            builder.setNegativeButton("取消",
                    RzrqTransaction.getChoiceListener(transaction));
            builder.show();
        }
    }

}
