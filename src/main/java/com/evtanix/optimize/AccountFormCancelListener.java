package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/** Cancel of the investor form of the fund account page: nothing is submitted. */
public class AccountFormCancelListener implements View.OnClickListener {
    final KFSJJkh owner;
    final Dialog dialog;

    public AccountFormCancelListener(KFSJJkh owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
