/*
 * Handles a tap on a child row of the classify page's expandable list. It reads the tapped row and
 * every row of that group's QuoteData, and stores the full name, code and type lists in
 * RequestDispatcher as the current StockListRequest. It then submits a RequestPacket for the
 * page's frameId, carrying a StockInfo built from the tapped row.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.ExpandableListView;

import com.evtanix.android.component.hangqing.XinSanBanClassifyPage;

public class ClassifyChildClickListener implements ExpandableListView.OnChildClickListener {

    final XinSanBanClassifyPage page;
    public ClassifyChildClickListener(XinSanBanClassifyPage page) {
        this.page = page;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {

        // groupPosition indexes page.quoteDataArray directly, and childPosition is the row within
        // that QuoteData; columns 55, 4 and 34338 supply the name, code and type.
        QuoteData quoteData = page.quoteDataArray[groupPosition];
        String stockName = quoteData.getValue(childPosition, 55);
        String stockCode = quoteData.getValue(childPosition, 4);
        String stockType = quoteData.getValue(childPosition, 34338);

        StockListRequest stockListRequest = new StockListRequest();
        StringList tempNames = new StringList();
        StringList tempCodes = new StringList();
        StringList tempTypes = new StringList();
        // Every row is copied, not just the tapped one, so the three lists stay parallel and
        // setIndex points at the tapped entry; e.g. tapping row 2 of a 10-row group gives three
        // lists of size 10 with index 2.
        for (int i = 0; i < quoteData.rowCount; i++) {
            tempNames.add(quoteData.getValue(i, 55));
            tempCodes.add(quoteData.getValue(i, 4));
            tempTypes.add(quoteData.getValue(i, 34338));
        }
        stockListRequest.setIndex(childPosition);
        stockListRequest.setNames(tempNames);
        stockListRequest.setCodes(tempCodes);
        stockListRequest.setTypes(tempTypes);
        stockListRequest.setEnabled(false);
        // The list settings are stored before the packet is submitted.
        RequestDispatcher.setCurrentSettings(stockListRequest);
        StockInfo info = new StockInfo(stockName, stockCode, stockType);
        RequestPacket packet = new RequestPacket(1, page.frameId);
        RuntimeParam param = new RuntimeParam(1, info);
        param.prepare();
        packet.setParam(param);
        RequestDispatcher.submitTask(packet);

        // Returning true tells the ExpandableListView that the click was handled.
        return true;
    }

}
