/*
 * Cancel-button handler for the RzrqEdtz confirm dialog. It dismisses the dialog without sending
 * anything, and the dialog must not be null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class RzrqEdtzConfirmCancelListener implements View.OnClickListener
{
    final RzrqEdtzConfirmDialogTask parent;
    final Dialog dialog;
    
    RzrqEdtzConfirmCancelListener(RzrqEdtzConfirmDialogTask parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
