package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class HgRetMsgDismissClickListener implements View.OnClickListener {
    final TransactionHG owner;
    final Dialog dialog;
    public HgRetMsgDismissClickListener(TransactionHG owner, Dialog dialog2) {
        this.owner = owner;
        this.dialog = dialog2;
    }
    @Override
    public void onClick(View v) {
        // Only dismisses the dialog. Any dismiss listener on the dialog still runs.
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
