/*
 * Builds the swipe menu for each holdings row: three items with buy, sell and market icons,
 * sharing one background, each a third of the slide view width.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangStockList;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ChicangSwipeMenuCreator implements SwipeMenuCreator {
	
	final HkUsTradeChicangStockList chicangView;

	/**
	 * Fixed divisor for the three items; integer division drops any remainder, so a 301 px width
	 * gives three 100 px items.
	 */
	private int divisons = 3;

	public ChicangSwipeMenuCreator(HkUsTradeChicangStockList view) {
		chicangView = view;
	}

	@Override
	public void create(SwipeMenu menu) {
		// "buy" item
		SwipeMenuItem openItem = new SwipeMenuItem(HexinApplication.getInstance());
		// getDimension returns a float; the cast truncates it before dividing.
		int widthPx = (int) chicangView.getResources().getDimension(R.dimen.slide_view_width);
		openItem.setWidth(widthPx / divisons);
		openItem.setIcon(R.drawable.slide_buy);
		openItem.setBackground(R.drawable.chicang_item_bg);
		// Items go into the menu in the order added here: buy, then sell, then market.
		menu.addMenuItem(openItem);
		// "sell" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(HexinApplication.getInstance());
		deleteItem.setWidth(widthPx / divisons);
		deleteItem.setIcon(R.drawable.slide_sell);
		deleteItem.setBackground(R.drawable.chicang_item_bg);
		menu.addMenuItem(deleteItem);
		// "market" item
		SwipeMenuItem closeItem = new SwipeMenuItem(HexinApplication.getInstance());
		closeItem.setWidth(widthPx / divisons);
		closeItem.setIcon(R.drawable.slide_market);
		closeItem.setBackground(R.drawable.chicang_item_bg);
		menu.addMenuItem(closeItem);

	}
}
