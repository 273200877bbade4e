package com.evtanix.optimize;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds one row's child views so getView skips repeated findViewById lookups.
 */
class PrepayListViewHolder {
	
	public CheckBox checkBox;
	public TextView stockName;
	public TextView stockCode;
	public TextView wtTypeName;
	public TextView priceNewest;
	public TextView price;
	public TextView amount;
	
	final PrepayListAdapter adapter;
	
	PrepayListViewHolder(PrepayListAdapter adapter) {
		this.adapter = adapter;
	}
}
