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
        // The refresh message is sent only when b(...) is non-null, but D(...) runs on every
        // click.
        if (StockOptionTransaction.b(this.transaction) != null) {
            StockOptionTransaction.b(this.transaction, true);
            StockOptionTransaction.c(this.transaction, true);
            Message msg = new Message();
            msg.obj = "refresh";
            // what 3 with obj "refresh" makes StockOptionTransactionHandler skip the sub-clear step and the
            // final b(..., stockCode) call.
            msg.what = 3;
            StockOptionTransaction.p(this.transaction).sendMessage(msg);
        }
        StockOptionTransaction.D(this.transaction);
    }
    final StockOptionTransaction transaction;
}
