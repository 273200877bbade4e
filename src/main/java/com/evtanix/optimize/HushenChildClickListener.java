/*
 * Opens the stock the user taps in a HushenPage expandable list. Every row's name and code from
 * the tapped group is copied into a StockListRequest, which becomes the dispatcher's current
 * settings. A request packet for the page's frame is built carrying the tapped stock. A statistics
 * event is logged, and only then is the packet submitted.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.ExpandableListView;

import com.evtanix.android.component.hangqing.HushenPage;

/**
 * Child item click - opens the selected stock
 */
public class HushenChildClickListener implements ExpandableListView.OnChildClickListener {
	final HushenPage page;
	
	public HushenChildClickListener(HushenPage page) {
	    this.page = page;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		QuoteData quoteData = page.quoteGroups[groupPosition];
		String stockName = quoteData.getValue(childPosition, 55);
		String stockCode = quoteData.getValue(childPosition, 4);

		StockListRequest req = new StockListRequest();
		StringList nameList = new StringList();
		StringList codeList = new StringList();
		// The whole group is copied, not just the tapped row, and the index points at the tapped
		// row. Tapping child 2 of a 5-row group gives name and code lists of 5 with index 2.
		for (int i = 0; i < quoteData.rowCount; i++) {
			nameList.add(quoteData.getValue(i, 55));
			codeList.add(quoteData.getValue(i, 4));
		}
		req.setIndex(childPosition);
		req.setNames(nameList);
		req.setCodes(codeList);
		req.setTypes(null);
		req.setEnabled(false);
		RequestDispatcher.setCurrentSettings(req);

		RequestPacket actPacket = new RequestPacket(1, page.frameId);
		StockInfo stkInfo = new StockInfo(stockName, stockCode);
		RuntimeParam reqParam = new RuntimeParam(1, stkInfo);
		reqParam.prepare();
		actPacket.setParam(reqParam);

		// The shared stat map gets the group's name and the child index, is sent under the frame
		// id plus "_0", and is cleared before the packet goes out.
		HushenPage.getStatParams(page).put("bangdanName", BangdanConfig.bangdanNames[1][groupPosition]);
		HushenPage.getStatParams(page).put("childPosition", childPosition + "");
		BuriedPointCollector.getInstance(page.getContext()).onCollect("", "", "",
				null, page.getContext(), HushenPage.getStatParams(page),
				page.frameId + "_0");
		HushenPage.getStatParams(page).clear();

		RequestDispatcher.submitTask(actPacket);
		// Returning true tells the list the click was handled.
		return true;
	}
}
