package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the amount dialog without touching the label or the maps.
 */
class QsLoanAmountCancelListener implements View.OnClickListener{

	final QsLoanAmountClickListener owner;
	final Dialog dialog;
	
	QsLoanAmountCancelListener(QsLoanAmountClickListener owner,Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog != null){
			dialog.dismiss();
		}
		
	}
}
