/*
 * Confirms the amount typed into a row's dialog. It shows the amount as the row title and
 * validates it, then stores it in the shared per-position amount map. When the row is checked or
 * already priced, it refreshes fees and the pledge count; it then marks the row checked, posts a
 * total refresh and closes the dialog. Invalid input instead posts AmountErrorRunnable and returns
 * early, which leaves the dialog open.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.evtanix.plat.android.HongtaSecurity.R;

class LoanAmountClickListener implements View.OnClickListener {

	final EditText amountInput;
	final String[] codes;
	final Dialog dialog;
	final EditAmountClickListener owner;

	LoanAmountClickListener(EditAmountClickListener owner,
			EditText amountInput, String[] codes, Dialog dialog) {
		this.owner = owner;
		this.amountInput = amountInput;
		this.codes = codes;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (amountInput != null && amountInput.getText().toString() != null) {
			// Empty input shows the prompt text as the title instead of a formatted value.
			if ("".equals(amountInput.getText().toString())) {
				owner.holder.titleView.setText(owner.adapter.loan.getResources()
						.getString(R.string.micro_loan_input_jkje));
			} else {
				owner.holder.titleView.setText(owner.adapter.loan
						.formatLongValue(amountInput.getText().toString()
								.trim()));
			}

			// 判断输入内容是否合理
			if (!owner.adapter.loan.isInputOk(amountInput.getText().toString())) {
				owner.adapter.loan.post(new AmountErrorRunnable(this));
				return;
			}

			try {
				// Text that passes isInputOk but still fails to parse as a double is stored as 0,
				// so no earlier amount for this position survives.
				owner.adapter.loan.loanAmounts.put(owner.position,
						Double.valueOf(amountInput.getText().toString().trim()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				owner.adapter.loan.loanAmounts.put(owner.position, 0D);
			}

			// Fees and pledge count are refreshed only if the row was already checked or its price
			// info has arrived; otherwise only the amount is stored.
			if (owner.holder.checkBox.isChecked()
					|| owner.adapter.loan.priceInfos.get(owner.position) != null) {
				owner.adapter.loan.setLoanAmount(owner.position);

				// productType 0 schedules a fee request for this position; every other type
				// computes the fee locally.
				if (owner.adapter.loan.productType == 0) {
					owner.adapter.loan.feeRequester.scheduleRequest(owner.position);
				} else {
					owner.adapter.loan.setFeeNative(owner.position);
				}
				if ("55".equals(owner.adapter.loan.businessType)
						&& owner.adapter.loan.loanAmounts.get(owner.position) != null
						&& !owner.adapter.loan.loanAmounts.get(owner.position).equals(0D)) {
					owner.holder.pledgeCountView.setVisibility(View.VISIBLE);
					owner.holder.pledgeCountView
							.setText("质押股数:"
									+ String.valueOf(owner.adapter.loan.pledgeCounts
											.get(owner.position)));
				}
			}

			// The row is checked only after the fee step above, so the isChecked test there sees
			// the state from before this click.
			owner.holder.checkBox.setChecked(true);
			owner.adapter.loan.checkedStates.put(owner.position, true);
			// Totals are computed later by the posted updater, after both the amount map and the
			// check map hold this row's new values.
			owner.adapter.loan.post(new LoanTotalUpdater(this));
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
