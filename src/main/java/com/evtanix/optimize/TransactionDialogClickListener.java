package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

/**
 * Confirm-button listener for the dialog built by OrderCheckConfirmDialogTask. It runs the transaction
 * action matching the owner's action type, then closes the dialog.
 */
class TransactionDialogClickListener implements View.OnClickListener {
    final OrderCheckConfirmDialogTask task;

    final Dialog dialog;

    TransactionDialogClickListener(OrderCheckConfirmDialogTask confirmDialogTask, Dialog dialog) {
        this.task = confirmDialogTask;
        this.dialog = dialog;
    }

    public void onClick(View view) {

        // An action type matching neither action only closes the dialog.
        if (task.outer.view == StockOptionTransaction.getFirstActionType(task.outer.transaction)) {
            StockOptionTransaction.runFirstAction(task.outer.transaction);
        } else if (task.outer.view == StockOptionTransaction.getSecondActionType(task.outer.transaction)) {
            StockOptionTransaction.runSecondAction(task.outer.transaction);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
