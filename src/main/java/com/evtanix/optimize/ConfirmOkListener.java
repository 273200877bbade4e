/*
 * Click handler for a confirm dialog's OK button, in two forms. One built with a
 * HuaJinConfirmDialogRunnable submits a RequestPacket(0, 3008) and dismisses the dialog. One built
 * with a RePurChaseConfirmTask sends a repurchase request and clears the page's inputs.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.bjhg.RePurChaseBuyPage;

class ConfirmOkListener implements View.OnClickListener {
	
	final HuaJinConfirmDialogRunnable owner;
    final RePurChaseConfirmTask task;
	final Dialog dialog;
	
	ConfirmOkListener(final HuaJinConfirmDialogRunnable owner, final Dialog dialog) {
		this.owner = owner;
		this.task = null;
		this.dialog = dialog;
	}

    ConfirmOkListener(RePurChaseConfirmTask task, Dialog dialog) {
        this.owner = null;
        this.task = task;
        this.dialog = dialog;
    }
	
	@Override
	public void onClick(View v) {
		// Built for a RePurChaseConfirmTask, it confirms the repurchase order instead.
		if (task != null) {
			onRepurchaseClick();
			return;
		}
		if (dialog != null) {
			RequestDispatcher.submitTask(new RequestPacket(0, 3008));
			dialog.dismiss();
		}
	}

    /**
     * The request goes out only when the task has a title, but the code and amount inputs are
     * cleared and the dialog is dismissed either way.
     */
    private void onRepurchaseClick() {
        if (task.title != null) {
            RequestDispatcher.sendRequestDefault(2979, 2003,
                    RePurChaseBuyPage.getInstanceId(task.page), null);
        }
        RePurChaseBuyPage.getCodeInput(task.page).setText("");
        RePurChaseBuyPage.getAmountInput(task.page).setText("");
        dialog.dismiss();
    }
	
}
