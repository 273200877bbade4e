package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * Cancel of the open/stop confirmation: closes it, nothing is sent.
 */
public class OpenStopCancelListener implements View.OnClickListener {

    final SxzlXinanOpenAndStop page;
    final Dialog dialog;

    public OpenStopCancelListener(SxzlXinanOpenAndStop page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
