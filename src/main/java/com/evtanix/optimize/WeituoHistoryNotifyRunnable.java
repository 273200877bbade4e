/*
 * Tells the owner's adapter that its data changed, so the list redraws from the owner's current
 * table data.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.WeituoHistoryWeituoQueryCommon;

public class WeituoHistoryNotifyRunnable implements Runnable {
	final WeituoHistoryWeituoQueryCommon owner;
	
	public WeituoHistoryNotifyRunnable(WeituoHistoryWeituoQueryCommon owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WeituoHistoryWeituoQueryCommon.getAdapter(this.owner).notifyDataSetChanged();
	}

}
