package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * OK handler. It dispatches UiEvent(1), and the dialog closes on its own.
 */
class KfsjjKhAgreementConfirmListener implements DialogInterface.OnClickListener {

	final AgreementDialogTask parent;

	KfsjjKhAgreementConfirmListener(AgreementDialogTask agreementDialogTask) {
		this.parent = agreementDialogTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		 RequestDispatcher.submitTask(new UiEvent(1));
	}

}
