/*
 * Click handler for the cancel button of the dialog built by ZjhkCancelDialogTask. It only
 * dismisses that dialog and sends no request.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ZjhkCancelClickListener implements View.OnClickListener {
    final ZjhkCancelDialogTask owner;
    final Dialog dialog;

    ZjhkCancelClickListener(ZjhkCancelDialogTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
