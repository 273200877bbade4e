package com.evtanix.optimize;

/**
 * Callback for an item chosen in the Qqhy popup, given that item's StockInfo2.
 */
public abstract interface QqhyPopupWindowItemClickListener {
	public abstract void onQqhyPopupWindowItemClick(StockInfo2 stock);
}
