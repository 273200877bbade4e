package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

class ConfirmOkClickListener2 implements View.OnClickListener {
    final ConfirmDialogRunnable4 parent;
    final Dialog dialog;

    ConfirmOkClickListener2(ConfirmDialogRunnable4 parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // OK calls confirmCancel on weiTuo, then closes the dialog; the null check guards only the
        // dismiss.
        HkUsWeiTuo.confirmCancel(parent.weiTuo);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
