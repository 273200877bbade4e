/*
 * Recomputes totals after a checkbox toggle. It sums the amounts of checked rows and shows that
 * sum, the repay amount and the expected interest, each rounded half-up to two decimals.
 */
package com.evtanix.optimize;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;

class LoanTotalRefresher implements Runnable {

	final LoanCheckChangeListener parent;

	LoanTotalRefresher(LoanCheckChangeListener listener) {
		parent = listener;
	}

	@Override
	public void run() {
		Double totalAmount = 0D;
		// checkedStates.get(i) is unboxed, so checkedStates needs an entry for every index below
		// loanAmounts.size().
		for (int i = 0; i < parent.owner.loan.loanAmounts.size(); i++) {
			if (parent.owner.loan.checkedStates.get(i)) {
				totalAmount = totalAmount + parent.owner.loan.loanAmounts.get(i);
			}
		}
		parent.owner.loan.totalAmountView.setText(""
				+ BigDecimal.valueOf(totalAmount.doubleValue()).setScale(2,
						BigDecimal.ROUND_HALF_UP));
		// Repay is total + total × rate × term / 36000, where the rate text at selectedIndex is
		// parsed after dropping its last character. For example, a total of 10000 with rate 7.2
		// and term 30 gives interest 60.00 and repay 10060.00.
		parent.owner.loan.repayAmountView.setText(parent.owner.loan.getContext()
				.getString(R.string.micro_loan_hkje_colon)
				+ BigDecimal.valueOf(totalAmount.doubleValue() + totalAmount.doubleValue()
						* Double.parseDouble(parent.owner.loan.rates[parent.owner.loan.selectedIndex].substring(0,
								parent.owner.loan.rates[parent.owner.loan.selectedIndex].length() - 1))
						* Integer.parseInt(parent.owner.loan.terms[parent.owner.loan.selectedIndex])
						/ 36000.0)
						.setScale(2, BigDecimal.ROUND_HALF_UP));
		// Interest is the same product without the total added, rounded only when it is displayed.
		Double lixi = totalAmount.doubleValue()
				* Double.parseDouble(parent.owner.loan.rates[parent.owner.loan.selectedIndex].substring(0,
						parent.owner.loan.rates[parent.owner.loan.selectedIndex].length() - 1))
				* Integer.parseInt(parent.owner.loan.terms[parent.owner.loan.selectedIndex])
				/ 36000.0;
		parent.owner.loan.interestView.setText("预计利息:"
				+ BigDecimal.valueOf(lixi).setScale(2,
						BigDecimal.ROUND_HALF_UP));
	}
}
