package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelListener8 implements View.OnClickListener {
	
	final ConfirmDialogRunnable6 parent;
	
	final Dialog dialog;
	
	ConfirmCancelListener8(ConfirmDialogRunnable6 parent, Dialog dialog) {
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
