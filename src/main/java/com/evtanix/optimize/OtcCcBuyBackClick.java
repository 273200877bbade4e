/*
 * Per-row buy-back listener for the holdings list: it copies the chosen row into a one-row table
 * that shares the page's columns and sends that table as request 3650.
 */
package com.evtanix.optimize;

import android.view.View;

class OtcCcBuyBackClick implements View.OnClickListener {
    final OtcCcGridAdapter adapter;
    final int index;

    OtcCcBuyBackClick(OtcCcGridAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // If the page's table lacks column 2606, nothing is sent.
        if (adapter.page.ta.tableData.hasColumn(2606)) {
            TableData data = new TableData();
            data.columns = adapter.page.ta.tableData.columns;
            data.rows.add(adapter.page.ta.tableData.getRow(index));
            RuntimeParam param = new RuntimeParam(6, data);
            OtcRequests.sendRequestWithParam(3650, param);
        }
    }
}
