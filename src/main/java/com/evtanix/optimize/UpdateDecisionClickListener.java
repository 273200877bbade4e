/*
 * Dialog button handler whose only action is recording update choice 1 on the given DeviceUtils
 * object.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class UpdateDecisionClickListener implements DialogInterface.OnClickListener{
	final ApkUpdater owner;
	final DeviceUtils choice;

	UpdateDecisionClickListener(ApkUpdater updater, DeviceUtils decision) {
		owner = updater;
		choice = decision;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		choice.setUpdateChoice(1);
	}
}
