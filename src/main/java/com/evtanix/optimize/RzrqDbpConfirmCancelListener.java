/*
 * Cancel-button handler for the transaction confirm dialog. It only dismisses the dialog and sends
 * no request, and it does nothing when it was built with a null dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class RzrqDbpConfirmCancelListener implements View.OnClickListener
{
    final RzrqDbpConfirmDialogTask parent;
    final Dialog dialog;
    
    RzrqDbpConfirmCancelListener(RzrqDbpConfirmDialogTask parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
