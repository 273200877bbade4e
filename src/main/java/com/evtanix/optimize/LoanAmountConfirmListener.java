/*
 * Confirm-button handler of the loan amount input dialog. It writes the entered amount into the
 * row's label, validates it and stores it in the page's loanAmounts at the owner's row index. It
 * then refreshes the fee, the pledge-share text and the checked state, and posts a TotalRefresher
 * to recompute the totals. Invalid input returns early after posting an InputErrorRunnable and
 * leaves the dialog open; every other path dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evtanix.android.weituo.component.microloan.MicroLoanForQs;
import com.evtanix.plat.android.HongtaSecurity.R;

class LoanAmountConfirmListener implements View.OnClickListener{
	final QsLoanAmountClickListener owner;
	final EditText amountInput;
	final String[] rates;
	final Dialog dialog;
	private String inputValue;

	LoanAmountConfirmListener(QsLoanAmountClickListener owner,
			EditText amountInput,
			String[] rates,
			Dialog dialog){
		this.owner = owner;
		this.amountInput = amountInput;
		this.rates = rates;
		this.dialog = dialog;
	}

	
	@Override
	public void onClick(View v) {
		inputValue = amountInput.getText().toString();
		if(inputValue != null){
			// An empty entry restores the prompt string; any other entry is shown as formatted by
			// the page.
			if("".equals(inputValue)){
				owner.viewHelper.setText2(R.id.loan_title_jkje,
								owner.page.getResources().getString(R.string.micro_loan_input_jkje)
								);
			}else{
				String text = owner.page.formatLongValue(inputValue.trim());
				owner.viewHelper.setText2(R.id.loan_title_jkje,text);
			}
			// The label is updated before validation, so a rejected value stays visible until the
			// posted InputErrorRunnable resets it.
			if(!owner.page.isInputOk(inputValue)){
				owner.page.post(new InputErrorRunnable(this));
				return;
				
			}else{
				try{
					// The trimmed text is parsed. If isInputOk accepts text that Double.valueOf
					// rejects, the row is stored as 0.0 instead of failing.
					owner.page.loanAmounts.put(owner.index, Double.valueOf(inputValue.trim()));
				}catch(NumberFormatException e){
					e.printStackTrace();
					owner.page.loanAmounts.put(owner.index, 0.0);
				}
			}
			CheckBox checked = (CheckBox) owner.viewHelper.findView(R.id.check);
			// Amount and fee are refreshed only when the row was already checked or already has
			// price info. For productType 0 the fee is requested through feeRequester; other types
			// compute the fee locally.
			if(checked.isChecked() || owner.page.priceInfos.get(owner.index) != null){
				owner.page.setLoanAmount(owner.index);
				if(owner.page.productType == 0){
					owner.page.feeRequester.scheduleRequest(owner.index);
				}else{
					owner.page.setFeeNative(owner.index);
				}
				// The pledge-share text appears only for a non-zero amount; any exception raised
				// while building it is logged and the label is left as is.
				if(owner.page.loanAmounts.get(owner.index) != null && !owner.page.loanAmounts.get(owner.index).equals(0.0)){
					try{
					String gfje = MicroLoanForQs.getPledgeSharePrefix(owner.page) +  owner.page.shareFormat.format(owner.page.pledgeCounts.get(owner.index)) + "股";
					owner.viewHelper.setTextAndVisibility(R.id.loan_title_zygs,
							gfje, View.VISIBLE);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			// Confirming an amount always checks the row, so its amount is counted in the sum that
			// TotalRefresher computes.
			checked.setChecked(true);
			owner.page.checkedStates.put(owner.index, true);
			owner.page.post(new TotalRefresher(this));
						
		}
		if(dialog != null){
			dialog.dismiss();
		}
		
		
	}

}
