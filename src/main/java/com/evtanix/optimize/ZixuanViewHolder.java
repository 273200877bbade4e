/*
 * Caches one news row's child views, so ZixuanListAdapter can rebind a recycled row without
 * repeating findViewById lookups.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ZixuanViewHolder {
	final ZixuanListAdapter adapter;

	TextView titleView;

	TextView dateView;

	TextView stockNameView;

	TextView stockCodeView;

	ImageView divider;

	View stockView;

	ZixuanViewHolder(ZixuanListAdapter adapter) {
		this.adapter = adapter;
	}

}
