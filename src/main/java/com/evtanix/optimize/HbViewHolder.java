package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;

/**
 * One list row's view, item and position; the owner is fixed when the holder is made.
 */
public class HbViewHolder {
	public View view;

	public ItemData item;

	public int position;
	
	final JjphywJJHB owner;

	private HbViewHolder(JjphywJJHB owner) {
		this.owner = owner;
	}

	// Lets the owning component create a holder; the second argument is not used.
	public HbViewHolder(JjphywJJHB owner, HbCodeTextWatcher marker) {
		this(owner);
	}
}
