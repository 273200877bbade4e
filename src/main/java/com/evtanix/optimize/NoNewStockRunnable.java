/*
 * Puts the subscribe page into its empty state. It shows a ToastMaker toast saying no new stocks
 * can be subscribed today, reveals the no-stock view, disables the subscribe button and hides the
 * stock list layout.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.XinguShengouPL;

public class NoNewStockRunnable implements Runnable {
	final XinguShengouPL pl;

	public NoNewStockRunnable(XinguShengouPL pl) {
		this.pl = pl;
	}

	@Override
	public void run() {
		ToastMaker
				.makeText(pl.getContext(), "今日暂无可申购的新股", 4000, 1).show();
		XinguShengouPL.getNoStockView(pl).setVisibility(View.VISIBLE);
		XinguShengouPL.getSubscribeButton(pl).setEnabled(false);
		XinguShengouPL.getStockListLayout(pl).setVisibility(View.GONE);
	}
}
