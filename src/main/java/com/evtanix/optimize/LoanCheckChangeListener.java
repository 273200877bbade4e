/*
 * Reacts to a row checkbox being toggled in the loan list. Unchecking zeroes that row's amount,
 * pledge count and fee, hides its pledge count and restores the title prompt. Checking sends a
 * price request when the row has no price info yet; otherwise it reuses the stored price to set
 * the amount. Both paths then adjust the maximum loan money and post LoanTotalRefresher to
 * recompute totals.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

class LoanCheckChangeListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final int position;
	final LoanItemViewHolder holder;
	final LoanProductAdapter owner;

	LoanCheckChangeListener(LoanProductAdapter owner, int position,
			LoanItemViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 记录checkBox状态
		owner.loan.checkedStates.put(position, isChecked);
		View parent = (View) buttonView.getParent();

		// The maps and fee list below are indexed by the checkbox tag, not by the position field;
		// the cast requires an Integer tag to have been set on the button.
		int index = (Integer) buttonView.getTag();

		TextView jkjeTitle = (TextView) parent
				.findViewById(R.id.loan_title_jkje);
		if (!isChecked) {
			if (parent != null) {
				jkjeTitle
						.setText(owner.loan.getResources().getString(R.string.micro_loan_input_jkje));
				owner.loan.loanAmounts.put(index, 0D);
				owner.loan.pledgeCounts.put(index, 0D);
				owner.loan.loanFees.set(index, 0D);
				holder.pledgeCountView.setVisibility(View.GONE);
			}

			owner.loan.setMiddleView();
		} else {

			// Without cached price info, the code dispatches a price request built from the row's
			// stock code and the selected account, and sets no amount here.
			if (owner.loan.priceInfos.get(index) == null) {
				String text = owner.loan.createPriceReqText(
						owner.loan.stockCodes.get(index),
						owner.loan.accountBox.getSelectedItem(),
						owner.loan.priceReqType, owner.loan.priceReqMarket);

				RequestDispatcher
						.sendRequestDefault(
								2601, 21520,
								owner.loan.getInstanceId(),
								text);
			} else {
				owner.loan.setLoanAmount(index);
				if ("55".equals(owner.loan.businessType) && owner.loan.loanAmounts.get(index) != null
						&& !owner.loan.loanAmounts.get(index).equals(0D)) {
					holder.pledgeCountView.setVisibility(View.VISIBLE);
					holder.pledgeCountView.setText("质押股数:"
							+ String.valueOf(owner.loan.pledgeCounts.get(index)));
				}
			}

			// productType 10000 computes the fee locally on every check, whether or not price info
			// was cached.
			if (owner.loan.productType == 10000) {
				owner.loan.setFeeNative(index);
			}

		}

		owner.loan.adjustMaxLoanMoney(buttonView, isChecked);
		owner.loan.post(new LoanTotalRefresher(this));
	}
}
