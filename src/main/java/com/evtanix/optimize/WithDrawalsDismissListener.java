package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WithDrawals;

public class WithDrawalsDismissListener implements DialogInterface.OnDismissListener {

	final WithDrawals owner;
	
	public WithDrawalsDismissListener(WithDrawals owner){
		this.owner = owner;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Unregisters the owner's client whenever the dialog closes, however it was closed.
		RequestDispatcher.getCommService().removeClient(2683, WithDrawals.getClient(owner));
	}
}
