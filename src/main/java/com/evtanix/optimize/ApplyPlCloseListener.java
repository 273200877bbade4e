/*
 * Click listener for the batch form's dialog that always dismisses the dialog, then calls
 * handleDialogClose with true only when it was built with submitOnClose set.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApplyPL;

public class ApplyPlCloseListener implements View.OnClickListener {
    final Dialog dialog;
    final boolean submitOnClose;
    final RzrqHyzqApplyPL pl;

    public ApplyPlCloseListener(RzrqHyzqApplyPL pl, Dialog dialog, boolean submitOnClose) {
        this.pl = pl;
        this.dialog = dialog;
        this.submitOnClose = submitOnClose;
    }

    @Override
    public void onClick(View v) {
        // There is no null check here, so the dialog passed in must not be null.
        dialog.dismiss();
        if (submitOnClose) {
            RzrqHyzqApplyPL.handleDialogClose(pl, true);
        }
    }

}
