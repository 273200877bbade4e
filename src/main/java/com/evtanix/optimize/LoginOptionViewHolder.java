/*
 * Holds the text and hidden icon views of one LoginOptionAdapter row.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

class LoginOptionViewHolder {
	final LoginOptionAdapter owner;
	public TextView text;
	public ImageView icon;

	LoginOptionViewHolder(LoginOptionAdapter owner) {
		this.owner = owner;
	}
}
