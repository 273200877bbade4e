/*
 * Dialog button listener for the history screen whose onClick is empty, so pressing the button
 * triggers no action from this screen.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.dyh.DYHZjlscxransferHistory;

public class HistoryNoopDialogClickListener  implements DialogInterface.OnClickListener {
	final DYHZjlscxransferHistory history;

	public HistoryNoopDialogClickListener(DYHZjlscxransferHistory history) {
		this.history = history;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
