/*
 * Fetches a quote for the page's current stock and turns the reply into UI updates. request
 * registers this object with RequestRegistry to get an id, then sends a packet naming the stock
 * code. receive reads five fields and posts one runnable per view to the page's UI handler, so
 * view changes run on that handler's thread rather than the caller's. unregister removes the
 * registration.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;
import com.evtanix.plat.android.HongtaSecurity.R;

public class StockQuoteReceiver implements DataReceiver {

    final StockOptionXQ xq;

    private StockQuoteReceiver(StockOptionXQ xq) {
        this.xq = xq;
    }

    public StockQuoteReceiver(StockOptionXQ xq, TotalAmountWatcher marker) {
        this(xq);
    }

    public void request() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\r\nstockcode=").append(StockOptionXQ.getStockCode(xq));
        // The body starts with CRLF followed by stockcode=<code>; for example, code "600000" gives
        // "\r\nstockcode=600000".
        RequestDispatcher.sendPacketFlags(4004, 4004, requestId(), buffer.toString(), true, false);
    }

    private int requestId() {
        // If registration throws, the exception is printed and -1 is returned, so request still
        // sends the packet with id -1.
        int requestId = -1;
        try {
            requestId = RequestRegistry.register(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return requestId;
    }


    public void receive(Response message) {
        // A null or empty code means no stock is selected, for example after the what 6 reset in
        // XqMessageHandler sets it to "". Replies arriving then are dropped instead of refilling
        // the cleared views.
        if (StockOptionXQ.getStockCode(xq) == null || "".equals(StockOptionXQ.getStockCode(xq))) {

            return;
        }
        if (message instanceof FundResponse) {

            FundResponse bundle = (FundResponse) message;
            // The order of this array, not the id values, decides which local array each field
            // fills below: index 0 goes to the title name, 2 to the price, 3 to the last price and
            // 4 to the exchange view.
            int[] fids = {55, 4, 10, 6, 34818};
            int len = bundle.getRowCount();
            String[] priceArray = null;
            String[] stockCodeArray = null;
            String[] stockNameArray = null;
            String[] lastPriceArray = null;
            String[] exchangeArray = null;
            int[] color = null;
            // Only the row count is checked here; each array is checked for null and length again
            // before it is used.
            if (len > 0) {
                stockNameArray = bundle.getData(fids[0]);
                stockCodeArray = bundle.getData(fids[1]);
                priceArray = bundle.getData(fids[2]);
                color = bundle.getDataColor(fids[2]);
                lastPriceArray = bundle.getData(fids[3]);
                exchangeArray = bundle.getData(fids[4]);

                // This default applies when the reply has no price color. Otherwise, the first
                // price color is mapped through ColorUtil.
                int priceColor = ResourceUtil.getColor(xq.getContext(),R.color.text_dark_color);

                if (color != null && color.length > 0) {
                    priceColor = ColorUtil.getTextColor(color[0], xq.getContext());
                }
                // Both code and name must be present, because the title needs the first entry of
                // each.
                if(stockNameArray != null && stockNameArray.length > 0 
                		&& stockCodeArray != null && stockCodeArray.length > 0){
                	
                    StockOptionXQ.getUiHandler(xq).post(new SetStockTitleRunnable(this,stockCodeArray, stockNameArray));
                }
                if (priceArray != null && priceArray.length > 0) {
                            	
                    StockOptionXQ.getUiHandler(xq).post(new SetTextAndColorRunnable(this,priceArray, priceColor));
                }
                // The difference is current price minus last price; for example, "1.25" and "1.20"
                // give about 0.05 as a float. If either string is not a number, the fallback
                // runnable shows the raw price instead.
                if (lastPriceArray != null && priceArray != null && priceArray.length > 0
                        && lastPriceArray.length > 0) {
                	float diff;
                	try {
                		diff = Float.parseFloat(priceArray[0]) - Float.parseFloat(lastPriceArray[0]);
                		

                        StockOptionXQ.getUiHandler(xq).post(new SetFormattedDiffRunnable(this,diff, priceColor));
                	} catch (NumberFormatException e) {
                		StockOptionXQ.getUiHandler(xq).post(new SetFallbackTextRunnable(this,priceArray,color));
                	}
                }

                // This view uses priceColor, so it shares the price's color.
                if (exchangeArray != null && exchangeArray.length > 0) {
                    StockOptionXQ.getUiHandler(xq).post(new SetThirdTextRunnable(this,exchangeArray, priceColor));
                }
            }
        }
    }

    public void unregister() {
        RequestRegistry.unregister(this);
    }
}
