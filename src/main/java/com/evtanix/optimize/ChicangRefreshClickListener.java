/*
 * Handles a tap on the holdings page's refresh button: it restarts the button's animation only
 * when the network is connected, then asks the stock list and the personal-capital panel, each
 * only if present, to reload. Each panel is handed the button first; the clear runnables in this
 * package stop the animation on the button each panel holds.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangPage;

public class ChicangRefreshClickListener implements View.OnClickListener {

	final HkUsTradeChicangPage chicangPage;

	public ChicangRefreshClickListener(HkUsTradeChicangPage instance) {
		chicangPage = instance;
	}

	@Override
	public void onClick(View view_ignored) {
		// Clearing first resets an animation left running from an earlier tap; when offline, the
		// button stays still but both requests are still sent.
		HkUsTradeChicangPage.getRefreshButton(chicangPage).clearAnimation();
		if (NetworkUtil.isConnected()) {
			HkUsTradeChicangPage.getRefreshButton(chicangPage).startAnimation(HkUsTradeChicangPage.getRefreshAnimation(chicangPage));
		}
		if (HkUsTradeChicangPage.getStockList(chicangPage) != null) {
			HkUsTradeChicangPage.getStockList(chicangPage).setRefreshBtn(HkUsTradeChicangPage.getRefreshButton(chicangPage));

			HkUsTradeChicangPage.getStockList(chicangPage).requestCurrentPageData();
		}

		if (HkUsTradeChicangPage.getPersonalCapital(chicangPage) != null) {
			HkUsTradeChicangPage.getPersonalCapital(chicangPage).setRefreshBtn(HkUsTradeChicangPage.getRefreshButton(chicangPage));
			HkUsTradeChicangPage.getPersonalCapital(chicangPage).requestByRefresh();
		}
	}

}
