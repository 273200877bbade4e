/*
 * Requests a value for the transaction's second available view and delivers the reply to it.
 * requestQuote builds the request text with getAvailableRequestText(...) and sends it. receive
 * takes value 3886 from the CtrlDataReply, picks one line and posts a PriceUpdateTask to
 * getHandler(...). request() does nothing, so requestQuote is the only way to send.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class PriceRequester implements DataReceiver {
    PriceRequester(StockOptionTransaction component) {
        this.transaction = component;
    }
    /**
     * Yields -1 when the registry throws, and the request is still sent with that id.
     */
    private int getRequestId() {
        int id = -1;
        try {
            id = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return id;
    }
    @Override
    public void receive(Response packet) {
        if (packet instanceof CtrlDataReply) {
            CtrlDataReply content = (CtrlDataReply) packet;
            String text = content.getValue(3886);
            if (text != null) {
                String[] sz = text.split("\n");
                // A multi-line value uses its second line, so "a\nb\nc" gives "b"; a single-line
                // value is used whole.
                String p = sz.length > 1 ? sz[1] : text;
                if (p != null && !"".equals(p) && StockOptionTransaction.getSecondAvailable(this.transaction) != null) {
                    // Skipped when getSecondAvailable(...) is null or the chosen line is empty; otherwise the
                    // update is applied on getHandler(...)'s thread.
                    StockOptionTransaction.getHandler(this.transaction).post(new PriceUpdateTask(this, p));
                }
            }
        }
    }

    public void register() {
        RequestRegistry.unregister(this);
    }
    @Override
    public void request() {
    }
    public void requestQuote(String param) {
        // Nothing is sent when getAvailableRequestText(...) returns null for param.
        String code = StockOptionTransaction.getAvailableRequestText(this.transaction, param);
        if (code != null) {
            RequestDispatcher.sendPacketFlags(StockOptionTransaction.getFrame(), StockOptionTransaction.getPageAvailable(), getRequestId(), code, true, false);
        }
    }
    final StockOptionTransaction transaction;
}
