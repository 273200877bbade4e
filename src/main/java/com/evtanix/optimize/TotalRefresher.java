/*
 * Posted after a loan amount is confirmed. It sums loanAmounts over the checked rows and writes
 * the total, the repay amount (total plus interest) and the interest to the page's views, each
 * rounded half-up to two decimals. Term and rate come from the page's selected index.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanForQs;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;

class TotalRefresher implements Runnable{
	final LoanAmountConfirmListener owner;

	TotalRefresher(LoanAmountConfirmListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		// Every index below loanAmounts.size() needs a checkedStates entry, because the Boolean is
		// unboxed in the test.
		Double heji = 0.0;
		for(int i=0;i<owner.owner.page.loanAmounts.size();i++){
			if(owner.owner.page.checkedStates.get(i)){
				heji+=owner.owner.page.loanAmounts.get(i);
			}
		}	
		// The sum goes through BigDecimal only for rounding; for example, 1234.565 is shown as
		// 1234.57.
		owner.owner.page.totalAmountView.setText(BigDecimal.valueOf(heji).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
		
		// interest = amount * annual rate (percent, trailing sign stripped) * days / 360 / 100
		owner.owner.page.repayAmountView.setText(owner.owner.page.getContext().getString(R.string.micro_loan_hkje_colon)+BigDecimal.valueOf(heji + (heji * Double.parseDouble(owner.owner.page.rates[owner.owner.page.selectedIndex].substring(0, owner.owner.page.rates[owner.owner.page.selectedIndex]
						.length() - 1)) * Integer.parseInt(owner.owner.page.terms[owner.owner.page.selectedIndex]) / 36000.0)).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
		owner.owner.page.interestView.setText(MicroLoanForQs.getInterestPrefix(owner.owner.page)+BigDecimal.valueOf((heji * Double.parseDouble(owner.rates[owner.owner.page.selectedIndex].substring(0, owner.owner.page.rates[owner.owner.page.selectedIndex]
						.length() - 1)) * Integer.parseInt(owner.owner.page.terms[owner.owner.page.selectedIndex]) / 36000.0)).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
	}
}
