package com.evtanix.optimize;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNewer;

/**
 * Row views filled by PledgeProductAdapter2 when it inflates a row; recycled rows reuse them.
 */
public class SingleStockPledgeProductViewHolder {
	TextView titleView;
	TextView availableView;
	TextView loanCountView;
	CheckBox checkBox;

	TextView supplementLabel;
	LinearLayout priceLayout;
	TextView priceView;
	TextView stockCountView;

	RadioButton radioButton;

	SingleStockPledgeProductViewHolder(MicroLoanAddPledgeNewer owner) {
		this.owner = owner;
	}

	/**
	 * Static accessor the adapter uses to reach the radio button.
	 */
	public static RadioButton getRadioButton(SingleStockPledgeProductViewHolder holder) {
		return holder.radioButton;
	}

	final MicroLoanAddPledgeNewer owner;
}
