/*
 * Ok-button handler for ZjhkCancelDialogTask's dialog. It sends request 2604 with the task's type
 * and the caller's instance id, sends empty message 5 to clear the inputs, then closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ZjhkOkClickListener implements View.OnClickListener {

    final ZjhkCancelDialogTask owner;
    final Dialog dialog;

    ZjhkOkClickListener(ZjhkCancelDialogTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RequestDispatcher.sendRequestDefault(2604, owner.type, owner.zjhk.getInstanceId(owner.zjhk), null);
        // message 5 clears the input fields
        owner.zjhk.getHandler(owner.zjhk).sendEmptyMessage(5);
        // The dismissal comes last, after the request and the clearing message have already been
        // sent.
        dialog.dismiss();

    }
}
