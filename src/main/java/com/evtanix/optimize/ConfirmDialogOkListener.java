package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;

class ConfirmDialogOkListener implements View.OnClickListener {
    final ShowConfirmDialogRunnable owner;
    final Dialog dialog;

    ConfirmDialogOkListener(ShowConfirmDialogRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Sent with a null body, under the same page request id and 2678 code as the six-character
        // lookup.
        RequestDispatcher.sendRequestDefault(2678, 20403, hbJJjjsg.getRequestId(owner.page), null);
        dialog.dismiss();
    }
}
