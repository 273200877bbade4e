package com.evtanix.optimize;

import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class StockOptionRefreshClickListener implements View.OnClickListener {
    public StockOptionRefreshClickListener(StockOptionTransaction component) {
        this.transaction = component;
    }
    @Override
    public void onClick(View v) {
        // The refresh message is sent only when getStock(...) is non-null, but scrollToTop(...) runs on every
        // click.
        if (StockOptionTransaction.getStockInfo(this.transaction) != null) {
            StockOptionTransaction.setRefreshingFirst(this.transaction, true);
            StockOptionTransaction.setRefreshingSecond(this.transaction, true);
            Message msg = new Message();
            msg.obj = "refresh";
            // what 3 with obj "refresh" makes StockOptionTransactionHandler skip the sub-clear step and the
            // final requestAvailable(..., stockCode) call.
            msg.what = 3;
            StockOptionTransaction.getHandler(this.transaction).sendMessage(msg);
        }
        StockOptionTransaction.scrollToTop(this.transaction);
    }
    final StockOptionTransaction transaction;
}
