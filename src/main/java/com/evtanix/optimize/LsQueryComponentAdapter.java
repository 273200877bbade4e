/*
 * Passes the query component to BaseListModel and also keeps its own typed reference to it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLsQueryComponentBase;

public class LsQueryComponentAdapter extends BaseListModel {
	final WeituoLsQueryComponentBase component;

	public LsQueryComponentAdapter(WeituoLsQueryComponentBase paramWeituoLsQueryComponentBase) {
		super(paramWeituoLsQueryComponentBase);
		this.component = paramWeituoLsQueryComponentBase;
	}
}
