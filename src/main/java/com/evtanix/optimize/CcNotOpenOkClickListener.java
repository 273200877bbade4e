package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class CcNotOpenOkClickListener implements View.OnClickListener {
    final CcNotOpenDialogRunnable parent;
    final Dialog dialog;

    CcNotOpenOkClickListener(CcNotOpenDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
