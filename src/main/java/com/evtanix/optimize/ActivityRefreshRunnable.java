/*
 * Resets a SafetyManagementSzylxx screen to its input state when run: it shows the input layout
 * and hides the result layout. It then clears the stock code held on the application object and
 * asks the activity to request again.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.aqgl.SafetyManagementSzylxx;
import com.evtanix.plat.android.HexinApplication;

class ActivityRefreshRunnable implements Runnable {
	final SzylxxResultDismissListener listener;

	ActivityRefreshRunnable(SzylxxResultDismissListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		SafetyManagementSzylxx.getInputLayout(listener.activity).setVisibility(View.VISIBLE);
		SafetyManagementSzylxx.getResultLayout(listener.activity).setVisibility(View.GONE);
		((HexinApplication) listener.activity.getContext().getApplicationContext())
				.setStockCode(null);
		listener.activity.request();
	}
}
