package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoYzzzAgreement;

public class YzzzAgreementDismissClickListener implements
		DialogInterface.OnClickListener {
	
	final WeituoYzzzAgreement agreement;
	
	public YzzzAgreementDismissClickListener(WeituoYzzzAgreement agreement){
		this.agreement = agreement;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog; the agreement is not used here.
		dialog.dismiss();
	}
}
