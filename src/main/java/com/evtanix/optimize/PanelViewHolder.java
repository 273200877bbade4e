/*
 * Mutable holder that pairs a row view with its FundRecord and list position, bound to one zjGfdb
 * panel fixed at construction.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.zjGfdb;

public class PanelViewHolder {
    public View view;
    public FundRecord adapter;
    public int position;
    
    /** 回购操作界面 */
	final zjGfdb panel;
	
	private PanelViewHolder(zjGfdb panel) {
		this.panel = panel;
	}
    
	/**
	 * Delegates to the private constructor, which stores only the panel.
	 */
	public PanelViewHolder(zjGfdb panel, GfdbCodeWatcher watcher) {
		this(panel);
	}
}
