/*
 * Listener that ItemGroup.applyToItems calls with the group's full item list.
 */
package com.evtanix.optimize;

import java.util.List;

public interface ItemsListener {
	public void onItemsChanged(List<StockItem> items);
}
