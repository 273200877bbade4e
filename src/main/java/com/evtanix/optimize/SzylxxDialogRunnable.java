/*
 * Holds a dialog type, title and message. When run, it passes them unchanged to the host's
 * showDialog, so the call can be handed to whichever thread runs it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.aqgl.SafetyManagementSzylxx;

public class SzylxxDialogRunnable implements Runnable {
	final SafetyManagementSzylxx dialogHost;
	final int dialogType;
	final String title;
	final String message;

	public SzylxxDialogRunnable(SafetyManagementSzylxx dialogHost,
			int dialogType, String title, String message) {
		this.dialogHost = dialogHost;
		this.dialogType = dialogType;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		dialogHost.showDialog(dialogType, title, message);
	}
}
