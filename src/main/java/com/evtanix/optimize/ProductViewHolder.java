/*
 * Caches the fee, term, amount and rate views of one loan product row.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoan;

public class ProductViewHolder {
	final MicroLoan loan;
	TextView feeView;
	TextView termView;
	TextView amountView;
	TextView rateView;

	public ProductViewHolder(MicroLoan loan) {
		this.loan = loan;
	}

}
