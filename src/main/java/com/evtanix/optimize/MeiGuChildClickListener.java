/*
 * Opens the stock the user taps in a MeiGuPage list. All rows of the tapped group become the
 * dispatcher's current stock list, indexed at the tapped row. A packet for the page's frame
 * carrying that stock is then submitted. Unlike the Hushen listener, no statistics event is
 * logged.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.ExpandableListView;

import com.evtanix.android.component.hangqing.MeiGuPage;

/**
 * Child item click - opens the selected stock
 */
public class MeiGuChildClickListener implements ExpandableListView.OnChildClickListener {
	final MeiGuPage page;
	
	public MeiGuChildClickListener(MeiGuPage page) {
	    this.page = page;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		QuoteData quoteData = page.quoteGroups[groupPosition];
		String stockName = quoteData.getValue(childPosition, 55);
		String stockCode = quoteData.getValue(childPosition, 4);
		StockListRequest stockListRequest = new StockListRequest();
		StringList nameList = new StringList();
		StringList codeList = new StringList();
		// The lists hold every row of the group in order, so index childPosition picks out the
		// tapped stock. Names come from column 55 and codes from column 4.
		for (int i = 0; i < quoteData.rowCount; i++) {
			nameList.add(quoteData.getValue(i, 55));
			codeList.add(quoteData.getValue(i, 4));
		}
		stockListRequest.setIndex(childPosition);
		stockListRequest.setNames(nameList);
		stockListRequest.setCodes(codeList);
		stockListRequest.setTypes(null);
		stockListRequest.setEnabled(false);
		RequestDispatcher.setCurrentSettings(stockListRequest);
		RequestPacket actionPacket = new RequestPacket(1,
				page.frameId);
		StockInfo stockInfo = new StockInfo(stockName, stockCode);
		RuntimeParam requestParam = new RuntimeParam(1,
				stockInfo);
		// prepare runs before the param goes into the packet. Submission comes last, after the
		// current settings are stored.
		requestParam.prepare();
		actionPacket.setParam(requestParam);
		RequestDispatcher.submitTask(actionPacket);
		return true;
	}
}
