package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjGfdb;

public class PanelTableModel extends BaseListModel {
	
	/** 回购操作界面 */
	final zjGfdb panel;
	
	/**
	 * Passes the panel to BaseListModel and also keeps it typed as zjGfdb.
	 */
	public PanelTableModel(zjGfdb panel) {
		super(panel);
		this.panel = panel;
	}
	
}
