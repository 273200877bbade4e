/*
 * Receives CapitalManager's capital table, position rows and quote requests, and reports whether
 * position rows are wanted.
 */
package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.Hashtable;

public interface CapitalViewListener {

	public void updateCaptialView(Hashtable<Integer, String> capitalTable);

	public void updateStockListView(ArrayList<StockRow> stockList);

	public void requestHangqing(String param);

	public boolean isNeedUpdateStockListView();

}
