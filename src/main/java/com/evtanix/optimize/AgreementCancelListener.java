package com.evtanix.optimize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoYzzzAgreement;

/**
 * Cancel handler for the agreement dialog: it closes the dialog and sends no request.
 * Built for a WeituoYzzzAgreement page it is a button listener instead, which closes its dialog and
 * then requests page 2621.
 */
public class AgreementCancelListener implements DialogInterface.OnClickListener, View.OnClickListener {
    final SignAgreementDialogRunnable dialogRunnable;
	
	final WeituoYzzzAgreement agreement;
	final Dialog dialog;

    AgreementCancelListener(SignAgreementDialogRunnable signAgreementDialogRunnable) {
        this.dialogRunnable = signAgreementDialogRunnable;
        this.agreement = null;
        this.dialog = null;
    }
	
	public AgreementCancelListener(WeituoYzzzAgreement agreement, Dialog dialog){
		this.dialogRunnable = null;
		this.agreement = agreement;
		this.dialog = dialog;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
	
	@Override
	public void onClick(View v) {
		// Dismisses first, so the dialog closes before the request goes out.
		dialog.dismiss();
		RequestDispatcher.submitTask(
				new RequestPacket(0, 2621));
	}
}
