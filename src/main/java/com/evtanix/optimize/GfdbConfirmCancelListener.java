package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class GfdbConfirmCancelListener implements View.OnClickListener {
	
	final GfdbConfirmDialogRunnable parent;
	
	final Dialog dialog;
	
	GfdbConfirmCancelListener(GfdbConfirmDialogRunnable parent, Dialog dialog) {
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
