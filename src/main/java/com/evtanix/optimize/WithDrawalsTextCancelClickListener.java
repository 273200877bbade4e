package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WithDrawals;

public class WithDrawalsTextCancelClickListener  implements View.OnClickListener {
	
	final WithDrawals owner;
	final Dialog dialog;
	
	public WithDrawalsTextCancelClickListener(WithDrawals owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Only closes the dialog; a null dialog is tolerated and the owner is unused.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
