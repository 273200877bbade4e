package com.evtanix.optimize;

import android.content.Context;

/**
 * Turns an order asked for from outside the trading pages (type 1 buy, else sell) into the
 * action that opens the buy (2682) or sell (2604) page with the stock.
 */
public class OrderFactory {

    private static OrderFactory instance;

    public static synchronized OrderFactory getInstance(Context context) {
        if (instance == null) {
            instance = new OrderFactory();
        }
        return instance;
    }

    /**
     * The action for the order; the page takes the stock, the amount and price are left to the
     * user there.
     */
    public RequestPacket createOrder(Context context, int type, String stockName, String stockCode,
            String creditFlag, String amount, String priceType, String price) {
        RequestPacket request = new RequestPacket(0, type == 1 ? 2682 : 2604);
        RuntimeParam param = new RuntimeParam(1, new StockInfo(stockName, stockCode));
        param.prepare();
        request.setParam(param);
        return request;
    }
}
