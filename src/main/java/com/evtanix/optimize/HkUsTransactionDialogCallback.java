/*
 * Action callback that closes its dialog if one was given and it is still on screen.
 */
package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionDialogCallback implements ActionCallback {
    final HkUsTransaction transaction;
    final Dialog dialog;

    public HkUsTransactionDialogCallback(HkUsTransaction hkUsTransaction, Dialog dialog) {
        this.transaction = hkUsTransaction;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // The isShowing check makes a repeat call after the dialog has gone do nothing.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
