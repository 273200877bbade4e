package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * Cancel of the "do the risk test first" question: only closes it.
 */
public class GotoFxcpCancelListener implements View.OnClickListener {

    final SxzlXinanOpenAndStop page;
    final Dialog dialog;

    public GotoFxcpCancelListener(SxzlXinanOpenAndStop page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
