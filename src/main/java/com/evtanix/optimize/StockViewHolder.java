/*
 * Row view holder for the add-pledge page, caching a stock text view and an amount text view for a
 * row.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNewer;

public class StockViewHolder {
	StockViewHolder(MicroLoanAddPledgeNewer owner) {
		this.owner = owner;
	}

	TextView stockView;
	TextView amountView;

	final MicroLoanAddPledgeNewer owner;
}
