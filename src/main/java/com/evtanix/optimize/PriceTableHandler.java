/*
 * Handler on a given Looper that passes PriceTableData to its table: what 1 goes to setData and
 * what 2 goes to setStockData, the two codes the index and stock receivers send.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.component.hangqing.qiquan.QiQuanDetailPriceTable;

/**
 * 报价表的消息处理
 *
 */
public class PriceTableHandler extends Handler { 
    final QiQuanDetailPriceTable table;
    public PriceTableHandler(QiQuanDetailPriceTable table, Looper looper) {
        super(looper);
        this.table = table;
    }
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case 1: 
            PriceTableData data = (PriceTableData) msg.obj;
            table.setData(data);
            break;
        // Any other what value is ignored; for codes 1 and 2, msg.obj must be a PriceTableData, or
        // the cast throws.
        case 2: 
            PriceTableData stockData = (PriceTableData) msg.obj;
            table.setStockData(stockData);
            
        }
    }
}
