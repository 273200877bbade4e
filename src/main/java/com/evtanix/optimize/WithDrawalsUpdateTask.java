package com.evtanix.optimize;

import com.evtanix.android.component.WithDrawalsCommon;

/**
 * Refreshes the list and shows the tip line with the entry URL as its text.
 */
public class WithDrawalsUpdateTask implements Runnable {

	final WithDrawalsCommon common;
	final MessageResponse entry;

	public WithDrawalsUpdateTask(WithDrawalsCommon common, MessageResponse entry) {
		this.common = common;
		this.entry = entry;
	}

	@Override
	public void run() {
		// Unlike the refresh task, this requires the adapter to already exist.
		WithDrawalsCommon.getAdapter(this.common).notifyDataSetChanged();
		// 0 is View.VISIBLE. The tip shows even when the URL is empty, and then keeps its previous
		// text.
		WithDrawalsCommon.getTipView(this.common).setVisibility(0);
		if (entry.getUrl() != null && !"".equals(entry.getUrl())) {
			WithDrawalsCommon.getTipView(this.common).setText(
					entry.getUrl().substring(0, entry.getUrl().length() - 1));
		}

	}

}
