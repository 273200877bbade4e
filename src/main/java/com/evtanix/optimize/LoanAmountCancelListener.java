/*
 * Click handler that dismisses the dialog given at construction, does nothing when that dialog is
 * null, and leaves every loan value untouched.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class LoanAmountCancelListener implements View.OnClickListener {
final ForKyLoanAmountClickListener parent;
final Dialog builder;

	LoanAmountCancelListener(ForKyLoanAmountClickListener parent,Dialog builder) {
	this.parent = parent;
	this.builder = builder;
	}

	public void onClick(View v) {
		  if(builder != null){
                        builder.dismiss();
                    }
	}
}
