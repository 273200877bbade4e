package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

/**
 * Row views for PledgeStockAdapter, kept in the row's tag.
 */
public class AddPledgeStockViewHolder {
	final MicroLoanAddPledge pledge;

	AddPledgeStockViewHolder(MicroLoanAddPledge pledge){
		this.pledge = pledge;
	}
	
	TextView stockText;
	TextView moneyText;
	TextView amountText;

}
