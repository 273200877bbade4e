package com.evtanix.android.weituo.component.rzrq;

import com.evtanix.optimize.BaseRequest;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.StockInfo;

/**
 * The stock of a margin order form: its code goes to the server's form of the order page
 * (reqtype 262144, 2102 code), which answers with the stock's name, price, limits and the
 * quantity available to the order (ctrl reply 2103, 3616, 69/70, 36614 or 36620); an unknown code
 * is answered with a text. The order pages (credit orders, batch collateral orders, prepaid
 * orders) share it.
 */
public class RzrqStockQuery extends BaseRequest {

    /** Hears the answers of the stock queried. */
    public interface Listener {
        void onStock(CtrlDataReply reply);

        void onStockRefused(MessageResponse reply);
    }

    private final Listener listener;
    private final int frameId;
    private int pageId;
    private StockInfo stockInfo;

    public RzrqStockQuery(Listener listener, int frameId, int pageId) {
        this.listener = listener;
        this.frameId = frameId;
        this.pageId = pageId;
    }

    /** The page of the order the stock is asked for (the business of the form). */
    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setStockInfo(StockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    public StockInfo getStockInfo() {
        return stockInfo;
    }

    /** Asks for the stock set; nothing without a code. */
    @Override
    public void request() {
        if (stockInfo == null || stockInfo.stockCode == null || stockInfo.stockCode.length() == 0) {
            return;
        }
        RequestDispatcher.sendRequestDefault(frameId, pageId, instanceId,
                "reqtype=262144\nctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + stockInfo.stockCode);
    }

    /** Asks again for the stock set (its price moves); nothing without one. */
    public void sendRefreshRequest() {
        request();
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            listener.onStock((CtrlDataReply) response);
        } else if (response instanceof MessageResponse) {
            listener.onStockRefused((MessageResponse) response);
        }
    }
}
