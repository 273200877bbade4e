/*
 * Confirm-button handler shared by two kinds of dialog. Built with a ShowConfirmDialogRunnable, it
 * sends request 20403 with a null body for the owner's hbJJjjsg page. Built with a
 * MicroloanbfjczyConfirmDialogTask, it has WeituoMicroloanbfjczy send the request for that task's
 * page and type. Either way the dialog is dismissed afterwards.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;
import com.evtanix.android.weituo.component.microloan.WeituoMicroloanbfjczy;

class ConfirmDialogOkListener implements View.OnClickListener {
    final ShowConfirmDialogRunnable owner;
	final MicroloanbfjczyConfirmDialogTask task;
    final Dialog dialog;

    ConfirmDialogOkListener(ShowConfirmDialogRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.task = null;
        this.dialog = dialog;
    }
	
	ConfirmDialogOkListener(MicroloanbfjczyConfirmDialogTask task, Dialog dialog) {
		this.owner = null;
		this.task = task;
		this.dialog = dialog;
	}

    @Override
    public void onClick(View view) {
        // Built for a MicroloanbfjczyConfirmDialogTask, it sends that page's confirm request.
        if (task != null) {
            onTaskClick();
            return;
        }
        // The dismiss comes after the send, so an exception thrown while sending leaves the dialog
        // open.
        RequestDispatcher.sendRequestDefault(2678, 20403, hbJJjjsg.getRequestId(owner.jjsgPage), null);
        dialog.dismiss();
    }
	
	private void onTaskClick() {
		WeituoMicroloanbfjczy.sendConfirmRequest(task.page, task.type);
		dialog.dismiss();
	}
}
