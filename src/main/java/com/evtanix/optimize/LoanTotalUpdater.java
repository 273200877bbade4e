/*
 * Recomputes totals after an amount is confirmed in the dialog. It sums the amounts of checked
 * rows and shows the total, the repay amount and the expected interest, all for the product at
 * selectedIndex and rounded half-up to two decimals.
 */
package com.evtanix.optimize;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;

class LoanTotalUpdater implements Runnable {
	final LoanAmountClickListener parent;

	LoanTotalUpdater(LoanAmountClickListener listener) {
		parent = listener;
	}

	@Override
	public void run() {
		Double totalAmount = 0D;
		// Each index below loanAmounts.size() needs a checkedStates entry, because the Boolean is
		// unboxed.
		for (int i = 0; i < parent.owner.adapter.loan.loanAmounts.size(); i++) {
			if (parent.owner.adapter.loan.checkedStates.get(i)) {
				totalAmount = totalAmount
						+ parent.owner.adapter.loan.loanAmounts.get(i);
			}
		}
		parent.owner.adapter.loan.totalAmountView.setText(""
				+ BigDecimal.valueOf(totalAmount.doubleValue()).setScale(2,
						BigDecimal.ROUND_HALF_UP));

		//设置应还金额
		parent.owner.adapter.loan.repayAmountView.setText(parent.owner.adapter.loan.getContext()
				.getString(R.string.micro_loan_hkje_colon)
				+ BigDecimal.valueOf(totalAmount.doubleValue() + totalAmount.doubleValue()
						* Double.parseDouble(parent.owner.adapter.loan.rates[parent.owner.adapter.loan.selectedIndex]
								.substring(
										0,
										parent.owner.adapter.loan.rates[parent.owner.adapter.loan.selectedIndex]
												.length() - 1))
						* Integer
								.parseInt(parent.owner.adapter.loan.terms[parent.owner.adapter.loan.selectedIndex])
						/ 36000.0)
				.setScale(2, BigDecimal.ROUND_HALF_UP));
		// Interest is the same rate × term / 36000 product applied to the total alone, without
		// adding the principal back.
		Double lixi = totalAmount.doubleValue()
				* Double.parseDouble(parent.codes[parent.owner.adapter.loan.selectedIndex]
						.substring(
								0,
								parent.owner.adapter.loan.rates[parent.owner.adapter.loan.selectedIndex]
										.length() - 1))
				* Integer
						.parseInt(parent.owner.adapter.loan.terms[parent.owner.adapter.loan.selectedIndex])
				/ 36000.0;
		parent.owner.adapter.loan.interestView.setText("预计利息:"
				+ BigDecimal.valueOf(lixi).setScale(2,
						BigDecimal.ROUND_HALF_UP));
	}
}
