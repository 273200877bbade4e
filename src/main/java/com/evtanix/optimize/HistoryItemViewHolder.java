/*
 * Holds the text and icon views of one row of AccountListAdapter.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

class HistoryItemViewHolder {
	final AccountListAdapter owner;
	public TextView text;
	public ImageView icon;

	HistoryItemViewHolder(AccountListAdapter owner) {
		this.owner = owner;
	}
}
