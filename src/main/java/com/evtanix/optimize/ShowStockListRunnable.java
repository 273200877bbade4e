/*
 * Puts the subscribe page into its list state, the reverse of NoNewStockRunnable's empty state.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.XinguShengouPL;

public class ShowStockListRunnable implements Runnable {
	final XinguShengouPL pl;

	public ShowStockListRunnable(XinguShengouPL pl) {
		this.pl = pl;
	}

	@Override
	public void run() {
		// The page may not have an adapter yet; in that case only the refresh is skipped.
		if (XinguShengouPL.getListAdapter(pl) != null) {
			XinguShengouPL.getListAdapter(pl).notifyDataSetChanged();
		}
		// Subscribing starts disabled on every list refresh, whatever amounts were entered before.
		XinguShengouPL.getSubscribeButton(pl).setEnabled(false);
		XinguShengouPL.getNoStockView(pl).setVisibility(View.GONE);
		XinguShengouPL.getStockListLayout(pl).setVisibility(View.VISIBLE);
	}
}
