package com.evtanix.optimize;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for one row. Each row's listeners keep their own holder.
 */
class SubscribeItemViewHolder {
	CheckBox stateCheckBox;
	LinearLayout amountLayout;
	TextView marketView;
	TextView nameView;
	TextView codeView;
	TextView priceView;
	TextView sgsxView;
	TextView sgxxView;
	EditText amountEdit;
	ImageView warningIcon;
	TextView tipsView;
	final SubscribeListAdapter adapter;

	SubscribeItemViewHolder(SubscribeListAdapter adapter) {
		this.adapter = adapter;
	}
}
