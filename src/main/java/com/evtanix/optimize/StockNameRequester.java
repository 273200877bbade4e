/*
 * Drives a two-step fetch. requestQuote stores the argument array and sends a request for args[0].
 * receive posts a NameUpdateTask with value 3886 from the CtrlDataReply, then chains a
 * PriceRequester request for args[1]. request() is empty, so requestQuote is the only way to start
 * the chain.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class StockNameRequester implements DataReceiver {
    StockNameRequester(StockOptionTransaction component) {
        this.transaction = component;
    }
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
        String[] sz;
        if (packet instanceof CtrlDataReply) {
            CtrlDataReply content = (CtrlDataReply) packet;
            String text = content.getValue(3886);
            if (text != null) {
                sz = text.split("\n");
                // A multi-line value uses its second line, so "x\ny\nz" gives "y"; a single-line
                // value is used whole.
                if (sz.length > 1) {
                    text = sz[1];
                }
                if (text != null && !"".equals(text) && StockOptionTransaction.getFirstAvailable(this.transaction) != null) {
                    // The update is posted to getHandler(...). It is skipped when getFirstAvailable(...) is null or the
                    // text is empty.
                    StockOptionTransaction.getHandler(this.transaction).post(new NameUpdateTask(this, text));
                }
            }
            // Runs for every CtrlDataReply, even without value 3886. With fewer than two args,
            // setRefreshingSecond(..., false) is called instead.
            if (this.args != null && this.args.length > 1) {
                // The PriceRequester is created once and kept in the transaction, so later replies
                // reuse it.
                if (StockOptionTransaction.getSecondRequester(this.transaction) == null) {
                    StockOptionTransaction.setSecondRequester(this.transaction, new PriceRequester(this.transaction));
                }
                StockOptionTransaction.getSecondRequester(this.transaction).requestQuote(this.args[1]);
            } else {
                StockOptionTransaction.setRefreshingSecond(this.transaction, false);
            }
        }
    }

    public void register() {
        RequestRegistry.unregister(this);
    }
    @Override
    public void request() {
    }
    public void requestQuote(String[] param) {
        // args must be stored before sending because receive reads args[1] when the reply arrives.
        // param must hold at least one element, since param[0] is read. args is replaced even when
        // nothing is sent.
        this.args = param;
        String code = StockOptionTransaction.getAvailableRequestText(this.transaction, param[0]);
        if (code != null) {
            RequestDispatcher.sendPacketFlags(StockOptionTransaction.getFrame(), StockOptionTransaction.getPageAvailable(), getRequestId(), code, true, false);
        }
    }
    String[] args;
    final StockOptionTransaction transaction;
}
