package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

class HkUsWeiTuoConfirmOkClickListener implements View.OnClickListener {
    final HkUsWeiTuoConfirmDialogRunnable parent;
    final Dialog dialog;

    HkUsWeiTuoConfirmOkClickListener(HkUsWeiTuoConfirmDialogRunnable parent, Dialog dialog) {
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
