/*
 * On click, builds a request packet that carries the displayed stock's name and code as a runtime
 * parameter and submits it to RequestDispatcher.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.zheshang.NewStockPurchaseInfo;

public class NewStockPurchaseInfoClickListener implements View.OnClickListener {
    final NewStockPurchaseInfo info;

    @Override
    public void onClick(View v) {
        RequestPacket requestpacket = new RequestPacket(0, 2607);
        // The name and code are read from the info page's text views at click time, so whatever
        // those views show then is sent.
        StockPageInfo stockInfo = new StockPageInfo(NewStockPurchaseInfo
                .getStockNameView(info).getText().toString(), NewStockPurchaseInfo
                .getStockCodeView(info).getText().toString());
        // The page ids and the parameter key are fixed values.
        stockInfo.setPageIds(2607, 2682);
        requestpacket.setParam(new RuntimeParam(21, stockInfo));
        RequestDispatcher.submitTask(requestpacket);
    }

    public NewStockPurchaseInfoClickListener(NewStockPurchaseInfo master) {
        info = master;
    }
}
