/*
 * Replaces the withdrawals list with a message. It empties the list, then shows the tip view with
 * the reply's URL text. The owner's adapter must be non-null.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WithDrawals;

public class ShowTextRunnable implements Runnable {
	
	final WithDrawals owner;
	final MessageResponse reply;
	
	public ShowTextRunnable(WithDrawals owner, MessageResponse reply){
		this.owner = owner;
		this.reply = reply;
	}
	
	@Override
	public void run() {
		owner.simpleListAdapter.clearData();
		owner.simpleListAdapter.notifyDataSetChanged();
		WithDrawals.getTipView(owner).setVisibility(View.VISIBLE);
		// A null or empty URL leaves whatever text the tip view already had.
		if (reply.getUrl() != null && !"".equals(reply.getUrl())) {
			WithDrawals.getTipView(owner).setText(reply.getUrl());
		}
	}
}
