package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * OK handler. It dispatches UiEvent(1), and the dialog closes on its own.
 */
class AgreementConfirmListener3 implements DialogInterface.OnClickListener {

	final AgreementDialogTask parent;

	AgreementConfirmListener3(AgreementDialogTask agreementDialogTask) {
		this.parent = agreementDialogTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		 RequestDispatcher.submitTask(new UiEvent(1));
	}

}
