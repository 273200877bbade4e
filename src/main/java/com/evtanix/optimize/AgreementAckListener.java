/*
 * Answers the positive button of the dialog built by AgreementMessageTask by submitting a UiEvent
 * with code 1 to RequestDispatcher.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class AgreementAckListener implements DialogInterface.OnClickListener {

	final AgreementMessageTask parent;

	AgreementAckListener(AgreementMessageTask agreementMessageTask) {
		this.parent = agreementMessageTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		RequestDispatcher.submitTask(new UiEvent(1));

	}
}
