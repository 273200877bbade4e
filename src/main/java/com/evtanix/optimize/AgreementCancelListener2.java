package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Runs on back or an outside tap. It dispatches the same UiEvent(1) as OK.
 */
class AgreementCancelListener2 implements DialogInterface.OnCancelListener {

	final AgreementDialogTask parent;

	AgreementCancelListener2(AgreementDialogTask agreementDialogTask) {
		this.parent = agreementDialogTask;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		RequestDispatcher.submitTask(new UiEvent(1));
	}

}
