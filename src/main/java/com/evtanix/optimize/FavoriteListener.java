/*
 * Callbacks for a single favorite added or removed, and for a whole-list sync.
 */
package com.evtanix.optimize;

public interface FavoriteListener{
	
	public void selfStockChange(boolean isAdd, String stock_code);
	
	public void syncSelfStockSuccess();
	
}
