package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ZjdbConfirmCancelListener implements View.OnClickListener {
	
	final ZjdbConfirmDialogRunnable parent;
	
	final Dialog dialog;
	
	ZjdbConfirmCancelListener(ZjdbConfirmDialogRunnable parent, Dialog dialog) {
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
