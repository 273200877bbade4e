/*
 * Mutable holder that pairs a row view with its FundRecord and list position, bound to one zjZjdb
 * panel fixed at construction.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.zjZjdb;

public class PanelViewHolder2 {
    public View view;
    public FundRecord adapter;
    public int position;
    
    /** 回购操作界面 */
	final zjZjdb panel;
	
	private PanelViewHolder2(zjZjdb panel) {
		this.panel = panel;
	}
    
	/**
	 * Delegates to the private constructor, which stores only the panel.
	 */
	public PanelViewHolder2(zjZjdb panel, ZjdbPopupDismissCleaner cleaner) {
		this(panel);
	}
}
