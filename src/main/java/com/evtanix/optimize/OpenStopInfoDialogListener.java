package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * OK of the open/stop page's message dialog: closes it; after a done change the page asks for
 * its data again.
 */
public class OpenStopInfoDialogListener implements View.OnClickListener {

    final SxzlXinanOpenAndStop page;
    final int result;
    final Dialog dialog;

    public OpenStopInfoDialogListener(SxzlXinanOpenAndStop page, int result, Dialog dialog) {
        this.page = page;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (result == OpenStopResultTask.RESULT_DONE) {
            page.request();
        }
    }
}
