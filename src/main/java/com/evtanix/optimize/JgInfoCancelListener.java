package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/** Cancel of the institution dialog of the fund account page: nothing is submitted. */
public class JgInfoCancelListener implements View.OnClickListener {
    final KFSJJkh owner;
    final Dialog dialog;

    public JgInfoCancelListener(KFSJJkh owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
