/*
 * Click handler that closes the given dialog when a view is tapped; onClick never reads the stored
 * fund reference.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanFund;

public class DialogDismissClickListener9 implements View.OnClickListener{

	final MicroLoanFund fund;
	final Dialog dialog;
	
	public DialogDismissClickListener9(MicroLoanFund fund,
			Dialog dialog){
		this.fund = fund;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The null and isShowing checks turn a repeated tap, or a tap after the dialog was closed
		// elsewhere, into a no-op.
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
}
