/*
 * Caches the views of one loan list row. The check and amount listeners reach it to update that
 * row's title, checkbox and pledge count.
 */
package com.evtanix.optimize;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoan;

public class LoanItemViewHolder {
	
	final MicroLoan loan;
	
	public LoanItemViewHolder(MicroLoan loan) {
	this.loan = loan;
}
	TextView rateView;
	TextView termView;
	TextView amountView;
	CheckBox checkBox;
	LinearLayout middleLayout;
	TextView pledgeCountView;
	TextView titleView;
}
