package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;

class DialogOkListener implements View.OnClickListener {
    final ShowRepurchaseConfirmRunnable owner;
    final Dialog dialog;

    DialogOkListener(ShowRepurchaseConfirmRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The confirm call runs first; the dialog closes only after it returns.
        HbjjWtChedan.confirmRepurchase(owner.chedan);
        dialog.dismiss();
    }
}
