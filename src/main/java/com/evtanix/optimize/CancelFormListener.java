package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;

/** Cancel of the investor form of the collective-plan account page: nothing is submitted. */
public class CancelFormListener implements View.OnClickListener {
    final JHLCkh owner;
    final Dialog dialog;

    public CancelFormListener(JHLCkh owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
