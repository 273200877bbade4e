/*
 * List model for the form's table that takes its column names and ids from the form when it is
 * built.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApply;

public class ApplyListModel extends BaseListModel {
	final RzrqHyzqApply apply;

	public ApplyListModel(RzrqHyzqApply apply) {
		super(apply);
		names = RzrqHyzqApply.getColumnNames(apply);
		ids = RzrqHyzqApply.getColumnIds(apply);
		this.apply = apply;
	}

}
