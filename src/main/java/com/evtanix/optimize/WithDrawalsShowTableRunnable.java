package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WithDrawals;

public class WithDrawalsShowTableRunnable implements Runnable {
	
	final WithDrawals owner;
	final MessageResponse reply;
	
	public WithDrawalsShowTableRunnable(WithDrawals owner, MessageResponse reply){
		this.owner = owner;
		this.reply = reply;
	}
	
	@Override
	public void run() {
		// Holds the reply until run, then passes it to showTable.
		WithDrawals.showTable(owner, reply);
	}
}
