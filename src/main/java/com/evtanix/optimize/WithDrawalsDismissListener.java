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
		// Drops the owner's row-request receiver whenever the dialog closes, however it was closed.
		RequestRegistry.unregister(WithDrawals.getClient(owner));
	}
}
