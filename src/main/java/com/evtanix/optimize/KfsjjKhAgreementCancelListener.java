package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Runs on back or an outside tap. It dispatches the same UiEvent(1) as OK.
 */
class KfsjjKhAgreementCancelListener implements DialogInterface.OnCancelListener {

	final AgreementDialogTask parent;

	KfsjjKhAgreementCancelListener(AgreementDialogTask agreementDialogTask) {
		this.parent = agreementDialogTask;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		RequestDispatcher.submitTask(new UiEvent(1));
	}

}
