/*
 * Runs when ZjhqRepayConfirmTask's dialog is cancelled rather than closed by a button. It reverts
 * the repay checkbox unless repay mode is 1.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class ZjhqRepayDismissListener implements DialogInterface.OnCancelListener {
    final ZjhqRepayConfirmTask owner;

    ZjhqRepayDismissListener(ZjhqRepayConfirmTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // unchecks unless the repay mode was already confirmed
        if (owner.zjhq.getRepayMode(owner.zjhq) != 1) {
            owner.zjhq.getRepayCheckBox(owner.zjhq).setChecked(false);
        }
    }
}
