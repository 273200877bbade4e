package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Dispatches on msg.what. Each case casts msg.obj to the type its sender must supply, and unknown
 * codes are ignored.
 */
public class StockOptionTransactionHandler extends Handler {
    public StockOptionTransactionHandler(StockOptionTransaction component) {
        this.transaction = component;
    }
    @Override
    public void handleMessage(Message msg) {
        String[] sz;
        switch (msg.what) {
            case 2:
                StockOptionTransaction.a(this.transaction, (MessageResponse) msg.obj);
                break;
            case 3:
                // obj "refresh", sent by StockOptionRefreshClickListener, skips the sub-clear and the b(...,
                // stockCode) call below. Any other obj does both.
                boolean needSubClear = true;
                if ("refresh".equals(msg.obj)) {
                    needSubClear = false;
                }
                this.transaction.clear(false, needSubClear);
                StockOptionTransaction.a(this.transaction, true);
                StockOptionTransaction.w(this.transaction).setIsNeedSetData(StockOptionTransaction.l(this.transaction));
                StockOptionTransaction.x(this.transaction);
                // Without b(...), only the clear and reset above happen: no requests go out and
                // the network flag stays unchanged.
                if (StockOptionTransaction.b(this.transaction) != null) {
                    if (StockOptionTransaction.y(this.transaction) != null) {
                        StockOptionTransaction.y(this.transaction).setText(StockOptionTransaction.b(this.transaction).stockName);
                    }
                    StockOptionTransaction.a(this.transaction, StockOptionTransaction.b(this.transaction));
                    StockOptionTransaction.k(this.transaction).setStockCode(StockOptionTransaction.b(this.transaction).stockCode);
                    StockOptionTransaction.k(this.transaction).request();
                    if (StockOptionTransaction.k(this.transaction).getVisibility() != View.VISIBLE) {
                        StockOptionTransaction.k(this.transaction).setVisibility(View.VISIBLE);
                    }
                    // Real-time data is stopped, then the stock info is set, then the request is
                    // re-added, in that order.
                    StockOptionTransaction.w(this.transaction).requestStopRealTimeData();
                    StockOptionTransaction.w(this.transaction).setStockInfo(StockOptionTransaction.b(this.transaction));
                    StockOptionTransaction.w(this.transaction).addRequestToRealdataBuff();
                    if (needSubClear) {
                        StockOptionTransaction.b(this.transaction, StockOptionTransaction.b(this.transaction).stockCode);
                    }
                    RequestDispatcher.setNetworkFlag(true);
                }
                break;
            case 4:
                StockOptionTransaction.a(this.transaction, (TransactionState) msg.obj);
                break;
            case 6:
                // Objects that are not a FundResponse are dropped.
                if (msg.obj instanceof FundResponse) {
                    StockOptionTransaction.a(this.transaction, (FundResponse) msg.obj);
                }
                break;
            case 7:
                StockOptionTransaction.z(this.transaction).setStockCode((String) msg.obj);
                // The null check comes after setStockCode has already been called on z(...).
                if (StockOptionTransaction.z(this.transaction) != null) {
                    StockOptionTransaction.z(this.transaction).request();
                }
                break;
            case 8:
                sz = (String[]) msg.obj;
                // A null or empty array does nothing. The StockNameRequester is created on first
                // use and reused afterwards.
                if (sz != null && sz.length > 0) {
                    if (StockOptionTransaction.A(this.transaction) == null) {
                        StockOptionTransaction.a(this.transaction, new StockNameRequester(this.transaction));
                    }
                    StockOptionTransaction.A(this.transaction).requestQuote(sz);
                    break;
                }
                break;
            case 5:
                ToastMaker.makeText(this.transaction.getContext(), this.transaction.getContext().getResources().getString(R.string.login_first), 4000, ToastMaker.TYPE_INFO).show();
                break;
            default:
                break;
        }
    }
    final StockOptionTransaction transaction;
}
