package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Ok button of a notice dialog (debug message, tip): closes the dialog.
 */
public class OkButtonDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    public OkButtonDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
