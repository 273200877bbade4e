package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.aqgl.SafetyManagementSzylxx;

/**
 * Closes the dialog. Closing fires any dismiss listener set on it.
 */
public class SzylxxDismissClickListener implements DialogInterface.OnClickListener {
	final SafetyManagementSzylxx activity;

	public SzylxxDismissClickListener(SafetyManagementSzylxx activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
