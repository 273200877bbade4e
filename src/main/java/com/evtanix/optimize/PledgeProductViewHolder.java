package com.evtanix.optimize;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

/**
 * Row views for PledgeProductAdapter, created once per inflated row and kept in its tag.
 */
public class PledgeProductViewHolder {
	final MicroLoanAddPledge pledge;
	PledgeProductViewHolder(MicroLoanAddPledge pledge){
		this.pledge = pledge;
	}
	
	CheckBox checkBox;
	TextView titleText;
	TextView availableText;
	TextView borrowedText;//借款金额
	TextView supplementLabel;
	LinearLayout agreementLayout;
	TextView agreementPriceText;
	TextView agreementText;

}
