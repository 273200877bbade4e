/*
 * Positive-button handler of ZjhqRepayConfirmTask's dialog. It records repay mode 1 on the caller,
 * then closes the dialog. A null dialog skips both steps.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class ZjhqRepayOkListener implements DialogInterface.OnClickListener {
    final ZjhqRepayConfirmTask owner;

    ZjhqRepayOkListener(ZjhqRepayConfirmTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            owner.zjhq.setRepayMode(owner.zjhq,1);
            dialog.dismiss();
        }
    }
}
