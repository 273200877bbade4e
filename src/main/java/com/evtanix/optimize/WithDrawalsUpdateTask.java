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
		// The server ends a notice with ';' (as 港股通撤单's "no orders" text), which is not shown;
		// any other text is shown whole.
		String text = entry.getUrl();
		if (text != null && !"".equals(text)) {
			WithDrawalsCommon.getTipView(this.common).setText(
					text.endsWith(";") ? text.substring(0, text.length() - 1) : text);
		}

	}

}
