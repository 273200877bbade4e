/*
 * When run, shows an error alert with the given title and message and an OK button. Once the alert
 * is dismissed, it issues a data request for the component's page.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;

import com.evtanix.android.component.WeituoHistoryWeituoQueryCommon;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WeituoHistoryErrorDialogRunnable implements Runnable {
	final WeituoHistoryWeituoQueryCommon owner;
	final String title;
	final String message;
	
	public WeituoHistoryErrorDialogRunnable(WeituoHistoryWeituoQueryCommon owner, String title, String message) {
		this.owner = owner;
		this.title = title;
		this.message = message;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
		builder.setTitle(title);
		builder.setMessage(message);
		// With a null listener the button only closes the dialog, and the follow-up request comes
		// from the dismiss listener.
		builder.setPositiveButton(R.string.button_ok, null);
		Dialog dialog = builder.create();
		// Any way of closing the dialog, by the button or otherwise, triggers the follow-up
		// request.
		dialog.setOnDismissListener(new WeituoHistoryDialogDismissListener(this));
		dialog.show();
	}
}
