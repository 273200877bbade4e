/*
 * Routes a tap on a swipe-menu button to the stock list, pairing that row's item with the button
 * index.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangStockList;

public class ChicangSwipeItemClickListener implements SwipeMenuItemClickListener {

	final HkUsTradeChicangStockList chicangView;
	


	public ChicangSwipeItemClickListener(HkUsTradeChicangStockList view) {
		chicangView = view;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// The item comes from the view's current adapter; a position past its list gives null,
		// which is passed on as is.
		ChicangStockItem item = (ChicangStockItem) 
		HkUsTradeChicangStockList.getStockAdapter(this.chicangView)
				.getItem(position);

		chicangView.onFunctionClick(item, index);
	
		// Returning true reports the click as handled.
		return true;
	}

}
