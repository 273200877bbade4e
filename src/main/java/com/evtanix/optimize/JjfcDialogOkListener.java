package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFJJFC;

/** OK of the LOF split page's notice dialog: closes it. */
public class JjfcDialogOkListener implements View.OnClickListener {
    final LOFJJFC owner;
    final Dialog dialog;

    public JjfcDialogOkListener(LOFJJFC owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
