package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the amount dialog without touching the label or the maps.
 */
class CancelClickListener7 implements View.OnClickListener{

	final LoanAmountClickListener3 owner;
	final Dialog dialog;
	
	CancelClickListener7(LoanAmountClickListener3 owner,Dialog dialog){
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
