package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjZjdb;

public class ZjdbTableModel extends BaseListModel {
	
	/** 回购操作界面 */
	final zjZjdb panel;
	
	/**
	 * Passes the panel to BaseListModel and also keeps it typed as zjZjdb.
	 */
	public ZjdbTableModel(zjZjdb panel) {
		super(panel);
		this.panel = panel;
	}
	
}
