/*
 * Empties the owner's table by giving it zero-row data and colour arrays, then notifies the
 * adapter so the list shows no rows.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.WeituoHistoryWeituoQueryCommon;

public class WeituoHistoryResetRunnable implements Runnable {

	final WeituoHistoryWeituoQueryCommon owner;

	public WeituoHistoryResetRunnable(WeituoHistoryWeituoQueryCommon commonbase) {
		this.owner = commonbase;
	}

	@Override
	public void run() {
		// Data and colours are both replaced before notifying, so the adapter redraws with the two
		// arrays matching.
		WeituoHistoryWeituoQueryCommon.setTableData(this.owner, new String[0][0]);
		WeituoHistoryWeituoQueryCommon.setTableColors(this.owner, new int[0][0]);
		WeituoHistoryWeituoQueryCommon.getAdapter(this.owner).notifyDataSetChanged();
	}
}
