package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoYzzzAgreement;

public class AgreementCancelListener implements View.OnClickListener {
	
	final WeituoYzzzAgreement agreement;
	final Dialog dialog;
	
	public AgreementCancelListener(WeituoYzzzAgreement agreement, Dialog dialog){
		this.agreement = agreement;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Dismisses first, so the dialog closes before the request goes out.
		dialog.dismiss();
		RequestDispatcher.sendRequest(
				new RequestPacket(0, 2621));
	}
}
