/*
 * Posted by LoanCheckListener after a checkbox change. It totals loanAmounts over the checked rows
 * and shows that sum, the sum plus interest, and the interest, each rounded half-up to 2 decimals,
 * using the rate and term at the page's selected index.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanForQs;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;

class TotalUpdater implements Runnable{

	final LoanCheckListener loanItem;
	
	TotalUpdater(LoanCheckListener loanItem){
		this.loanItem = loanItem;
	}
	public void run() {
		// An unchecked row, or one set to 0.0, adds nothing; every index below loanAmounts.size()
		// must have an entry in checkedStates.
		Double heji = 0.0;
		for(int i=0;i<loanItem.page.loanAmounts.size();i++){
			if(loanItem.page.checkedStates.get(i)){
				heji+=loanItem.page.loanAmounts.get(i);
			}
		}	
		// Example: checked amounts 3000.5 and 1999.5 give 5000.00; with rate "3.6%" and term "7",
		// interest = 5000*3.6*7/36000 = 3.50 and repay = 5003.50.
		loanItem.page.totalAmountView.setText(BigDecimal.valueOf(heji).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
		
		// interest = amount * annual rate (percent, trailing sign stripped) * days / 360 / 100
		loanItem.page.repayAmountView.setText(loanItem.page.getContext().getString(R.string.micro_loan_hkje_colon)+BigDecimal.valueOf(heji + (heji * Double.parseDouble(loanItem.page.rates[loanItem.page.selectedIndex].substring(0, loanItem.page.rates[loanItem.page.selectedIndex].length() - 1)) * Integer.parseInt(loanItem.page.terms[loanItem.page.selectedIndex]) / 36000.0)).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
		// Same expression as the repay line. An empty rate string makes substring throw and
		// malformed rate or term text throws NumberFormatException, both before the repay label is
		// set.
		loanItem.page.interestView.setText(MicroLoanForQs.getInterestPrefix(loanItem.page)+BigDecimal.valueOf((heji * Double.parseDouble(loanItem.page.rates[loanItem.page.selectedIndex].substring(0, loanItem.page.rates[loanItem.page.selectedIndex].length() - 1)) * Integer.parseInt(loanItem.page.terms[loanItem.page.selectedIndex]) / 36000.0)).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
	}
	
}
