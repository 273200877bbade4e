package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.aqgl.SafetyManagementSzylxx;

/**
 * Posts the page refresh rather than running it inside the dismiss callback.
 */
public class SzylxxResultDismissListener implements DialogInterface.OnDismissListener {
	final SafetyManagementSzylxx activity;

	public SzylxxResultDismissListener(SafetyManagementSzylxx activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.post(new ActivityRefreshRunnable(this));
	}
}
