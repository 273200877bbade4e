package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

/**
 * 消息处理
 */
public class DbpplTransactionHandler extends Handler {
    final DbpplTransaction transaction;

    public DbpplTransactionHandler(DbpplTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only msg.what 1 is handled; other codes are ignored.
        switch (msg.what) {
            case 1:
                // Views are reset and the stock list is refreshed before the quote requester gets
                // the current stock info and sends its request.
                transaction.clearFocus();
                DbpplTransaction.resetViews(transaction);
                DbpplTransaction.getStockSelector(transaction).update(DbpplTransaction.getStockListData(transaction));
                DbpplTransaction.refreshStockViews(transaction);
                DbpplTransaction.getQuoteRequester(transaction).setStockInfo(DbpplTransaction.getStockInfo(transaction));
                DbpplTransaction.getQuoteRequester(transaction).request();
                break;
            default:
                break;
        }
    }
}
