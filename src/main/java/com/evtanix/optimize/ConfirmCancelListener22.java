package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelListener22 implements View.OnClickListener {
	
	final ConfirmDialogRunnable22 parent;
	
	final Dialog dialog;
	
	ConfirmCancelListener22(ConfirmDialogRunnable22 parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
    /**
     * Closes the dialog without sending anything. The confirm request goes out only from the OK
     * button.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
