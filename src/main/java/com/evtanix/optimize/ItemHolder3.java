/*
 * Holds a list item, the view that shows it and its position for a KFSJJxzxy host; its public
 * fields are set directly.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;

public class ItemHolder3 {
	public ItemData item;
	public View view;
	public int position;
	final KFSJJxzxy host;
	private ItemHolder3(KFSJJxzxy host) {
		this.host = host;
	}

	public ItemHolder3(KFSJJxzxy host, DateSetListener tag) {
		this(host);
	}

}
