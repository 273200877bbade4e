/*
 * Handles confirmation of the pledge-count dialog for one row in the same steps as
 * LoanAmountOkListener, but writes owner.pledgeCounts, schedules through the pledge watcher and
 * sets the submit flag to true rather than false.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

class PledgeCountOkListener implements View.OnClickListener {
final PledgeCountClickListener parent;
final EditText input;
final Dialog builder;

	PledgeCountOkListener(PledgeCountClickListener parent,EditText input,Dialog builder) {
	this.parent = parent;
	this.input = input;
	this.builder = builder;
	}

	public void onClick(View v) {

		if(input != null && input.getText().toString() != null) {

			if("".equals(input.getText().toString())){
	                    parent.holder.pledgeSharesView
	                    .setText("请输入质押股数");
			} else {
			            parent.holder.pledgeSharesView
			                .setText(parent.adapter.owner.formatLongValue(input
	                                                                .getText().toString().trim()));
			}
			// The label already shows the formatted text; on rejection the posted runnable resets
			// it, and returning skips the dismiss, leaving the dialog open.
			if(!parent.adapter.owner.isInputOk(input.getText().toString())){
				parent.adapter.owner.post(new PledgeCountErrorRunnable(this));
				return;  
			}
			
			// Text that Double.valueOf cannot parse stores 0 for the row.
			try {
				parent.adapter.owner.pledgeCounts.put(parent.position, Double
					.valueOf(input.getText().toString().trim()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				parent.adapter.owner.pledgeCounts.put(parent.position, 0d);
			}
			
			// A request is scheduled now only for rows already checked or with a known agreement
			// price.
			if(parent.holder.checkBox.isChecked()||parent.adapter.owner.agreementPrices.get(parent.position)!=null){
				MicroLoanForKY.getPledgeWatcher(parent.adapter.owner).scheduleRequest(parent.position);
			}
			MicroLoanForKY.setSubmitFlag(parent.adapter.owner,true);
			
			// When the box was unchecked this fires ProductCheckedListener, which may send a price
			// request for the row.
			parent.holder.checkBox.setChecked(true);
			parent.adapter.owner.checkStates.put(parent.position,true);
		}
		if(builder != null){
               		builder.dismiss();
		}
	}

	
}
