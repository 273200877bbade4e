package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJFC;

/**
 * One list row's view, item and position; the owner is fixed when the holder is made.
 */
public class FcViewHolder {
	public View view;

	public ItemData item;

	public int position;
	
	final JjphywJJFC owner;

	private FcViewHolder(JjphywJJFC owner) {
		this.owner = owner;
	}

	// Lets the owning component create a holder; the second argument is not used.
	public FcViewHolder(JjphywJJFC owner, FcCodeTextWatcher marker) {
		this(owner);
	}
}
