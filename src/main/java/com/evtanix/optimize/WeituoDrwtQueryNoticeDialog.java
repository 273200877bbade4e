/*
 * When run, builds and shows an alert with the revise_notice title, the given message and one
 * confirm button that dismisses it.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.component.WeituoDrwtQueryComponentBase;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WeituoDrwtQueryNoticeDialog implements Runnable {
	final WeituoDrwtQueryComponentBase owner;
	final String message;
	
	public WeituoDrwtQueryNoticeDialog(WeituoDrwtQueryComponentBase owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		String title = this.owner.getResources()
				.getString(R.string.revise_notice);
		// A new dialog is built on each run, so running the task twice shows two dialogs. The
		// owner's context must still be able to show a dialog at that point.
		new AlertDialog.Builder(this.owner.getContext())
				.setTitle(title)
				.setMessage(this.message)
				.setPositiveButton("确定",
						new WeituoDrwtQueryNoticeClickListener(this))
				.create().show();
	}

}
