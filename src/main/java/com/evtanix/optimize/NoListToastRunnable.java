/*
 * Shows the "没有列表信息" toast using the owner's context. As a Runnable it can be posted to a Handler
 * or a view.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.WithDrawals;

public class NoListToastRunnable implements Runnable {
	
	final WithDrawals owner;
	
	public NoListToastRunnable(WithDrawals owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		Toast
				.makeText(owner.getContext(), "没有列表信息",
						4000).show();
	}
}
