package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.cnjj.CNJJfhfs;

class FhfsConfirmOkListener implements View.OnClickListener {

	final Dialog dialog;

	final RepurchaseConfirmRunnable owner;
	
	FhfsConfirmOkListener(RepurchaseConfirmRunnable owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// OK button: sends the request with no text, then closes the dialog.
		RequestDispatcher.sendRequestDefault(CNJJfhfs.FRAME_ID,
                20615,
                CNJJfhfs.getInstanceId(owner.page), null);
		dialog.dismiss();
	}
}
