/*
 * Starts a refresh on a click, but only when the owner's input is valid. Unlike the query
 * listener, it leaves the soft keyboard alone.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.WeituoHistoryWeituoQueryCommon;

public class WeituoHistoryRefreshClickListener implements View.OnClickListener {

	final WeituoHistoryWeituoQueryCommon owner;

	public WeituoHistoryRefreshClickListener(WeituoHistoryWeituoQueryCommon owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (WeituoHistoryWeituoQueryCommon.isInputValid(this.owner)) {
			this.owner.requestRefresh();
		}
	}
}
