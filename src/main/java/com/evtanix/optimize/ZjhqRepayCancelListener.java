/*
 * Negative-button handler of ZjhqRepayConfirmTask's dialog. It unchecks the caller's repay
 * checkbox and closes the dialog. A null dialog leaves both untouched.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class ZjhqRepayCancelListener implements DialogInterface.OnClickListener {
    final ZjhqRepayConfirmTask owner;

    ZjhqRepayCancelListener(ZjhqRepayConfirmTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            owner.zjhq.getRepayCheckBox(owner.zjhq).setChecked(false);
            dialog.dismiss();
        }
    }
}
