package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WithDrawals;

public class WithDrawalsTextConfirmListener implements View.OnClickListener {
	
	final WithDrawals owner;
	final Dialog dialog;
	
	public WithDrawalsTextConfirmListener(WithDrawals owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Confirms before dismissing; with a null dialog, not even the confirmation happens.
		if (dialog != null) {
			WithDrawals.confirmWithdrawal(owner);
			dialog.dismiss();
		}

	}
}
