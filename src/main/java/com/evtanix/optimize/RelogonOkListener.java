/*
 * Handles OK on the re-login dialog: it sends the typed value in a request and then closes the
 * dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class RelogonOkListener implements View.OnClickListener {
    final RelogonDialogTask task;
    final EditText input;
    final Dialog dialog;

    RelogonOkListener(RelogonDialogTask task, EditText input, Dialog dialog) {
        this.task = task;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Empty input sends nothing but still closes the dialog. Input of only spaces is not empty
        // and is sent.
        if (!"".equals(input.getText().toString())) {
            // Example: typing abc gives a body whose last line is ctrlvalue_0=abc.
            String text = "reqctrl=2020\nctrlcount=1\nctrlid_0=36699\nctrlvalue_0="
                    + input.getText().toString();
            RequestDispatcher.sendRequestDefault(2602, 1989,
                    task.page.getInstanceid(), text);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
