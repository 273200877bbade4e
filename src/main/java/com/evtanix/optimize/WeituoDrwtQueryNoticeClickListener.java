/*
 * Button handler for the notice dialog that only dismisses the dialog, whichever button was
 * pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class WeituoDrwtQueryNoticeClickListener implements
		android.content.DialogInterface.OnClickListener {

	final WeituoDrwtQueryNoticeDialog owner;

	WeituoDrwtQueryNoticeClickListener(WeituoDrwtQueryNoticeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
