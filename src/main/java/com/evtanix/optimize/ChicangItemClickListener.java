/*
 * Turns a tap on a stock row into opening that row's swipe menu, so a row's actions can be reached
 * by tapping as well as by swiping.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangStockList;
import com.evtanix.android.weituo.component.hkustrade.view.SwipeMenuListView;

public class ChicangItemClickListener implements AdapterView.OnItemClickListener {

	final HkUsTradeChicangStockList chicangView;
	final SwipeMenuListView scrollListView;

	public ChicangItemClickListener(HkUsTradeChicangStockList view, SwipeMenuListView list) {
		chicangView = view;
		scrollListView = list;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter_view, View ignored_view, int index,
			long ignored_long) {
		// The tapped position is passed straight on as the row whose menu opens.
		scrollListView.smoothOpenMenu(index);
	}

}
