package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener3 implements View.OnClickListener {
    final ShowDialogRunnable2 parent;
    final Dialog dialog;

    DialogDismissListener3(ShowDialogRunnable2 parent, Dialog dialog) {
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
