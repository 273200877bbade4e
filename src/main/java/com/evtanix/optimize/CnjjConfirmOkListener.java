package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.cnjj.CNJJjjsg;

class CnjjConfirmOkListener implements View.OnClickListener {
	
	final Dialog dialog;

	final CnjjConfirmDialogRunnable owner;
	
	CnjjConfirmOkListener(CnjjConfirmDialogRunnable owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// OK button: sends the request with no text, then closes the dialog.
		RequestDispatcher.sendRequestDefault(CNJJjjsg.FRAME,
        		CNJJjjsg.getSubmitPageId(owner.page), CNJJjjsg.getInstanceId(owner.page),
                null);
		dialog.dismiss();
	}
}
