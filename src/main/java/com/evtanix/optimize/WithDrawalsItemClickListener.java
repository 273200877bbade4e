/*
 * Forwards a tap on a list row to the withdrawals component as the row position; the view and id
 * passed by the list are not used.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.component.WithDrawalsCommon;

public class WithDrawalsItemClickListener implements AdapterView.OnItemClickListener {
	final WithDrawalsCommon common;

	public WithDrawalsItemClickListener(WithDrawalsCommon common) {
		this.common = common;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		common.handleItemClick(position);

	}
}
