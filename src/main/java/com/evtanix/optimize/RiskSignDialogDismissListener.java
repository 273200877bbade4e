/*
 * Dialog button listener for MicroLoanRiskAndSign that closes the clicked dialog, whichever button
 * was pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanRiskAndSign;

public class RiskSignDialogDismissListener implements DialogInterface.OnClickListener {

	final MicroLoanRiskAndSign riskSign;

	private RiskSignDialogDismissListener(MicroLoanRiskAndSign loanRiskAndSign) {
		riskSign = loanRiskAndSign;
	}

	public RiskSignDialogDismissListener(MicroLoanRiskAndSign loanRiskAndSign, MicroloanPlaceholder access) {
		this(loanRiskAndSign);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A null dialog is ignored, so the click does nothing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
