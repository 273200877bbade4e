/*
 * OK-button listener for the permission dialog. It clears the dismiss listener so no dismiss
 * callback fires, closes the dialog, and then submits a request packet.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class PermissionDialogOkListener implements View.OnClickListener {
    final ShiWanPermissionRequester presenter;
    final Dialog dialog;

    PermissionDialogOkListener(ShiWanPermissionRequester requester, Dialog dialog) {
        this.presenter = requester;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.setOnDismissListener(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        // The same 4644 is used as the packet's second constructor argument and as the value of
        // the runtime parameter with key 5.
        RequestPacket request = new RequestPacket(0, 4644);
        request.setParam(new RuntimeParam(5, Integer.valueOf(4644)));
        RequestDispatcher.submitTask(request);
    }
}
