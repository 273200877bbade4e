/*
 * List model bound to the query component. It passes the owner to the BaseListModel constructor
 * and keeps its own typed reference to it.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.WeituoDrwtQueryComponentBase;

public class WeituoDrwtQueryTableAdapter extends BaseListModel {
	final WeituoDrwtQueryComponentBase owner;

	public WeituoDrwtQueryTableAdapter(WeituoDrwtQueryComponentBase owner) {
		super(owner);
		this.owner = owner;
	}

}
