/*
 * DataReceiver for the index part of the detail price table. request registers this object in
 * RequestRegistry to get an id and sends a request for the table's stock code. receive turns a
 * FundResponse into a PriceTableData and posts it with what 1 to the table's handler. unregister
 * removes this object from the registry.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.hangqing.qiquan.QiQuanDetailPriceTable;

/**
 * 获取报价表中，指数报价表需要的数据
 *
 */
public class IndexDataReceiver implements DataReceiver {
    final QiQuanDetailPriceTable table;
    public IndexDataReceiver(QiQuanDetailPriceTable table) {
        this.table = table;
    }
    @Override
    public void receive(Response message) {
        // Null and any non-FundResponse message are ignored. Each field id from
        // QiQuanDetailPriceTable.getFieldIds() fills the matching row of both tables, in the same
        // order.
        if (message != null && message instanceof FundResponse) {
            // The one-element rows allocated here are replaced by the arrays the response returns
            // for each field.
            String[][] fieldStr = new String[QiQuanDetailPriceTable.getFieldIds().length][1];
            int[][] fieldInt = new int[QiQuanDetailPriceTable.getFieldIds().length][1];
            FundResponse response = (FundResponse)message;
            for (int i = 0; i < QiQuanDetailPriceTable.getFieldIds().length; i++) {
                fieldStr[i] = response.getStringArray(QiQuanDetailPriceTable.getFieldIds()[i]);
                fieldInt[i] = response.getIntArray(QiQuanDetailPriceTable.getFieldIds()[i]);
            }
            PriceTableData data = new PriceTableData(table);
            data.ints = fieldInt;
            data.strings = fieldStr;
            Message message2 = new Message();
            message2.what = 1;
            message2.obj = data;
            QiQuanDetailPriceTable.getHandler(table).sendMessage(message2);
        }
    }

    @Override
    public void request() {
        // Nothing is sent when the table has no stock info or its code is null or empty; otherwise
        // the code is appended as a CRLF-prefixed stockcode entry.
        if (QiQuanDetailPriceTable.getStockInfo(table) != null) {
            String code = QiQuanDetailPriceTable.getStockInfo(table).stockCode;
            if (code != null && !"".equals(code)) {
                String stockCodeStr = "\r\nstockcode=" + code;
                RequestDispatcher.sendPacket4(4003,
                                                      1236,
                                                      this.getRequestId(), stockCodeStr);
            }
        }
    }

    /**
     * Each call registers this receiver again and returns the id from the registry; if register
     * throws, the stack trace is printed and 0 is returned as the id.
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
