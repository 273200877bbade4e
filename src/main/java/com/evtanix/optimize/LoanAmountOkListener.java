/*
 * Handles confirmation of the loan-amount dialog for one product row: it shows the formatted text
 * in the row label, validates it, stores the parsed amount in owner.loanAmounts for the row, and
 * marks the row checked before dismissing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

class LoanAmountOkListener implements View.OnClickListener {
final ForKyLoanAmountClickListener parent;
final EditText input;
final Dialog builder;

	LoanAmountOkListener(ForKyLoanAmountClickListener parent,EditText input,Dialog builder) {
	this.parent = parent;
	this.input = input;
	this.builder = builder;
	}

	public void onClick(View v) {

		if(input != null && input.getText().toString() != null) {

			if("".equals(input.getText().toString())){
			
			      parent.holder.loanAmountView
				      .setText("请输入借款金额");
			} else {
			    
				parent.holder.loanAmountView
			            .setText(parent.adapter.owner.formatLongValue(input
	                                                .getText().toString().trim()));
			}
			// The label already shows the formatted text at this point; on rejection the posted
			// runnable resets it, and returning here skips the dismiss at the end, so the dialog
			// stays open and no amount is stored.
			if(!parent.adapter.owner.isInputOk(input.getText().toString())){
				parent.adapter.owner.post(new LoanAmountErrorRunnable(this));
				return;  
			}
			
			// Text that Double.valueOf cannot parse is stored as 0 for the row.
			try {
				parent.adapter.owner.loanAmounts.put(parent.position, Double
				                  .valueOf(input.getText().toString().trim()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				parent.adapter.owner.loanAmounts.put(parent.position, 0d);
			}
			// A recalculation is scheduled now only for rows already checked or with a known
			// agreement price.
			if(parent.holder.checkBox.isChecked()||parent.adapter.owner.agreementPrices.get(parent.position)!=null){
				MicroLoanForKY.getAmountWatcher(parent.adapter.owner).scheduleRequest(parent.position);
			}
			MicroLoanForKY.setSubmitFlag(parent.adapter.owner,false);
			parent.holder.checkBox.setChecked(true);
			parent.adapter.owner.checkStates.put(parent.position,true);
		}
		if(builder != null){
               		builder.dismiss();
		}
	}

	
}
