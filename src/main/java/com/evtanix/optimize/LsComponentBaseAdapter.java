/*
 * Passes the component to BaseListModel and also keeps its own typed reference to it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLsComponentBase;

public class LsComponentBaseAdapter extends BaseListModel {
	final WeituoLsComponentBase component;

	public LsComponentBaseAdapter(WeituoLsComponentBase paramWeituoLsComponentBase) {
		super(paramWeituoLsComponentBase);
		this.component = paramWeituoLsComponentBase;
	}
}
