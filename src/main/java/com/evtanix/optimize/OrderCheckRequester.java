package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

/**
 * An empty reply message runs sendFirstOrder(...) or sendSecondOrder(...), depending on the view given to setView. A
 * non-empty one shows a confirm dialog instead.
 */
public class OrderCheckRequester implements DataReceiver {
    public OrderCheckRequester(StockOptionTransaction component) {
        this.transaction = component;
    }
    public void setView(View view) {
        this.view = view;
    }
    public void register() {
        RequestRegistry.unregister(this);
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
    public void request() {
        // getStockInfo(...) must be non-null here, because its stockCode is appended to the request text.
        RequestDispatcher.sendRequestDefault(StockOptionTransaction.getFrame(), 22035, 
                getRequestId(), "ctrlcount=1\nctrlid_0=3028\nctrlvalue_0=" + StockOptionTransaction.getStockInfo(this.transaction).stockCode);
    }
    @Override
    public void receive(Response packet) {
        if (packet instanceof MessageResponse) {
            MessageResponse content = (MessageResponse) packet;
            if (content != null) {
                String title = content.getTitle();
                String message = content.getMessage();
                if (message == null || "".equals(message)) {
                    // A view matching neither getFirstActionType(...) nor getSecondActionType(...) does nothing on an empty message.
                    if (this.view == StockOptionTransaction.getFirstActionType(this.transaction)) {
                        StockOptionTransaction.sendFirstOrder(this.transaction);
                    } else if (this.view == StockOptionTransaction.getSecondActionType(this.transaction)) {
                        StockOptionTransaction.sendSecondOrder(this.transaction);
                    }
                } else {
                    // Posted to the component view so that the dialog is built on the UI thread.
                    this.transaction.post(new OrderCheckConfirmDialogTask(this, title, message));
                }
            }
        }
    }
    View view;
    final StockOptionTransaction transaction;
}
