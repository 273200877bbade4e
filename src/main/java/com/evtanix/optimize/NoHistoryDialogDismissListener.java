package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Closes the notice dialog from MicroloanlshtNoHistoryTask when its button is pressed; the which
 * argument is not checked.
 */
class NoHistoryDialogDismissListener implements DialogInterface.OnClickListener {
	final MicroloanlshtNoHistoryTask task;

	NoHistoryDialogDismissListener(MicroloanlshtNoHistoryTask task) {
    	this.task = task;
    }
	
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
