/*
 * DataReceiver for the stock part of the detail price table, following the same steps as the index
 * receiver. It reads QiQuanDetailPriceTable.IDS_STOCK instead of the getFieldIds list, sends 4004
 * instead of 1236 as the second request code, and posts its PriceTableData with what 2 to the
 * table's handler.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.hangqing.qiquan.QiQuanDetailPriceTable;

/**
 * 获取报价表需要的数据
 *
 */
public class StockDataReceiver implements DataReceiver {
    final QiQuanDetailPriceTable table;
    public StockDataReceiver(QiQuanDetailPriceTable table) {
        this.table = table;
    }
    @Override
    public void receive(Response message) {
        // Null and any non-FundResponse message are ignored. Each id in IDS_STOCK fills the
        // matching row of the string and int tables, so both tables keep the order of IDS_STOCK.
        if (message != null && message instanceof FundResponse) {
            // These one-element rows are only placeholders; the loop replaces each one with the
            // array the response returns.
            String[][] fieldStr = new String[QiQuanDetailPriceTable.IDS_STOCK.length][1];
            int[][] fieldInt = new int[QiQuanDetailPriceTable.IDS_STOCK.length][1];
            FundResponse response = (FundResponse)message;
            for (int i = 0; i < QiQuanDetailPriceTable.IDS_STOCK.length; i++) {
                fieldStr[i] = response.getStringArray(QiQuanDetailPriceTable.IDS_STOCK[i]);
                fieldInt[i] = response.getIntArray(QiQuanDetailPriceTable.IDS_STOCK[i]);
            }
            PriceTableData data = new PriceTableData(table);
            data.ints = fieldInt;
            data.strings = fieldStr;
            Message message2 = new Message();
            message2.what = 2;
            message2.obj = data;
            QiQuanDetailPriceTable.getHandler(table).sendMessage(message2);
        }
    }

    @Override
    public void request() {
        // Nothing is sent without stock info or a non-empty code; the code is appended to the
        // request as a CRLF-prefixed stockcode entry.
        if (QiQuanDetailPriceTable.getStockInfo(table) != null) {
            String code = QiQuanDetailPriceTable.getStockInfo(table).stockCode;
            if (code != null && !"".equals(code)) {
                String stockCodeStr = "\r\nstockcode=" + code;
                RequestDispatcher.sendPacket4(4003,
                                                      4004,
                                                      this.getRequestId(), stockCodeStr);
            }
        }
    }

    /**
     * Each request registers this receiver again and sends the returned id; if register throws,
     * the trace is printed and 0 is sent.
     */
    private int getRequestId() {
        int id = 0;
        try {
            id = RequestRegistry.register(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return id;
    }
    
    public void unregister() {
        RequestRegistry.unregister(this);
    }

}
