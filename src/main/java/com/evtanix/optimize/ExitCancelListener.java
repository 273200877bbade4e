/*
 * Click handler for the exit dialog's cancel button; it only dismisses the dialog it was given, if
 * there is one, and changes no other state.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final PageStackController controller;

    final Dialog dialog;

    ExitCancelListener(PageStackController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
