/*
 * Click handler that asks the shared withdrawals component to refresh its list on each click of
 * the view it is attached to.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.WithDrawalsCommon;

public class WithDrawalsClickListener implements View.OnClickListener {
	final WithDrawalsCommon common;

	public WithDrawalsClickListener(WithDrawalsCommon common) {
		this.common = common;
	}

	@Override
	public void onClick(View v) {
		WithDrawalsCommon.refreshList(common);
	}
}
