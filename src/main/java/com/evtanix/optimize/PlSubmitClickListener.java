/*
 * Submit click listener that sends request 20041 with the text from buildRequestText, then closes
 * the dialog if there is one; the request goes out even when the dialog is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApplyPL;

public class PlSubmitClickListener implements View.OnClickListener {
    final RzrqHyzqApplyPL pl;
    final Dialog dialog;

    public PlSubmitClickListener(RzrqHyzqApplyPL pl, Dialog dialog) {
        this.pl = pl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        pl.request0(20041, RzrqHyzqApplyPL.buildRequestText(pl));
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
