/*
 * Table model for the sged list page that only keeps its owner, on top of the base list model.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoSgedList;

public class SgedListTableModel extends BaseListModel {

	final WeituoSgedList owner;
	
	public SgedListTableModel(WeituoSgedList owner){
		super(owner);
		this.owner = owner;
	}
}
