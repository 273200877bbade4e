package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

/**
 * Confirm-button listener for the dialog built by ConfirmDialogTask5. It runs the transaction
 * action matching the owner's action type, then closes the dialog.
 */
class TransactionDialogClickListener implements View.OnClickListener {
    final ConfirmDialogTask5 task;

    final Dialog dialog;

    TransactionDialogClickListener(ConfirmDialogTask5 confirmDialogTask, Dialog dialog) {
        this.task = confirmDialogTask;
        this.dialog = dialog;
    }

    public void onClick(View view) {

        // An action type matching neither action only closes the dialog.
        if (task.owner.actionType == StockOptionTransaction.getFirstActionType(task.owner.transaction)) {
            StockOptionTransaction.runFirstAction(task.owner.transaction);
        } else if (task.owner.actionType == StockOptionTransaction.getSecondActionType(task.owner.transaction)) {
            StockOptionTransaction.runSecondAction(task.owner.transaction);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
