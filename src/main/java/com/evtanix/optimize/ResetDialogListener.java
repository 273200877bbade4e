/*
 * Dialog button listener that closes the dialog if one is given and then sends message 6 to the
 * add-pledge page's handler, whichever button was pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNewer;

public class ResetDialogListener implements DialogInterface.OnClickListener {
	ResetDialogListener(MicroLoanAddPledgeNewer owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int arg1) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// The message is sent after the dismiss, so the page's handler acts once the dialog is
		// closed.
		MicroLoanAddPledgeNewer.getHandler(owner).sendEmptyMessage(6);
	}

	final MicroLoanAddPledgeNewer owner;
}
