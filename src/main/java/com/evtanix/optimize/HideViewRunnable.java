/*
 * Hides the owner's tip view with GONE when run, so the view takes no layout space.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WithDrawals;

public class HideViewRunnable implements Runnable {
	
	final WithDrawals owner;
	
	public HideViewRunnable(WithDrawals owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		WithDrawals.getTipView(owner).setVisibility(View.GONE);
	}
}
