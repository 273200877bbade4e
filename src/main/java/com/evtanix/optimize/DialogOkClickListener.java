/*
 * View click handler for the OK button that ShowMessageTask wires up. It dismisses the dialog it
 * was given, and dismissing fires that dialog's dismiss listener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class DialogOkClickListener implements View.OnClickListener {
    final ShowMessageTask parent;
    final Dialog dialog;

    DialogOkClickListener(final ShowMessageTask parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
