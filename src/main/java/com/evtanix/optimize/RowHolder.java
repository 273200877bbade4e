/*
 * Holds a list item, the view that shows it and its position for a KFSJJxyxg host; its public
 * fields are set directly.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxyxg;

public class RowHolder {
	public ItemData item;
	public View view;
	public int position;
	final KFSJJxyxg host;
	private RowHolder(KFSJJxyxg host) {
		this.host = host;
	}

	public RowHolder(KFSJJxyxg host, XyxgAccessTag tag) {
		this(host);
	}

}
