/*
 * Confirm-tip callback: on confirm it calls disableConfirmTip when the check box is ticked, marks
 * the tip as not showing and dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionConfirmDialogCallback implements TipConfirmCallback {
    final HkUsTransaction transaction;
    final CheckBox checkBox;

    public HkUsTransactionConfirmDialogCallback(HkUsTransaction hkUsTransaction, CheckBox checkBox) {
        this.transaction = hkUsTransaction;
        this.checkBox = checkBox;
    }

    @Override
    public void onConfirm(View v, Dialog dialog) {
        // An unticked box skips disableConfirmTip; the showing flag is cleared either way.
        if (this.checkBox.isChecked()) {
            HkUsTransaction.disableConfirmTip(this.transaction);
        }
        HkUsTransaction.setConfirmTipShowing(this.transaction, false);
        dialog.dismiss();
    }
}
