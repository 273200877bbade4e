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
                StockOptionTransaction.showMessageResponse(this.transaction, (MessageResponse) msg.obj);
                break;
            case 3:
                // obj "refresh", sent by StockOptionRefreshClickListener, skips the sub-clear and the requestAvailable(...,
                // stockCode) call below. Any other obj does both.
                boolean needSubClear = true;
                if ("refresh".equals(msg.obj)) {
                    needSubClear = false;
                }
                this.transaction.clear(false, needSubClear);
                StockOptionTransaction.setActive(this.transaction, true);
                StockOptionTransaction.getWdmm(this.transaction).setIsNeedSetData(StockOptionTransaction.isActive(this.transaction));
                StockOptionTransaction.clearAvailable(this.transaction);
                // Without getStock(...), only the clear and reset above happen: no requests go out and
                // the network flag stays unchanged.
                if (StockOptionTransaction.getStockInfo(this.transaction) != null) {
                    if (StockOptionTransaction.getNameView(this.transaction) != null) {
                        StockOptionTransaction.getNameView(this.transaction).setText(StockOptionTransaction.getStockInfo(this.transaction).stockName);
                    }
                    StockOptionTransaction.requestUnderlyingQuote(this.transaction, StockOptionTransaction.getStockInfo(this.transaction));
                    StockOptionTransaction.getIndexBar(this.transaction).setStockCode(StockOptionTransaction.getStockInfo(this.transaction).stockCode);
                    StockOptionTransaction.getIndexBar(this.transaction).request();
                    if (StockOptionTransaction.getIndexBar(this.transaction).getVisibility() != View.VISIBLE) {
                        StockOptionTransaction.getIndexBar(this.transaction).setVisibility(View.VISIBLE);
                    }
                    // Real-time data is stopped, then the stock info is set, then the request is
                    // re-added, in that order.
                    StockOptionTransaction.getWdmm(this.transaction).requestStopRealTimeData();
                    StockOptionTransaction.getWdmm(this.transaction).setStockInfo(StockOptionTransaction.getStockInfo(this.transaction));
                    StockOptionTransaction.getWdmm(this.transaction).addRequestToRealdataBuff();
                    if (needSubClear) {
                        StockOptionTransaction.requestAvailable(this.transaction, StockOptionTransaction.getStockInfo(this.transaction).stockCode);
                    }
                    RequestDispatcher.setNetworkFlag(true);
                }
                break;
            case 4:
                StockOptionTransaction.applyTransactionState(this.transaction, (TransactionState) msg.obj);
                break;
            case 6:
                // Objects that are not a FundResponse are dropped.
                if (msg.obj instanceof FundResponse) {
                    StockOptionTransaction.showContractQuote(this.transaction, (FundResponse) msg.obj);
                }
                break;
            case 7:
                StockOptionTransaction.getUnderlyingRequester(this.transaction).setStockCode((String) msg.obj);
                // The null check comes after setStockCode has already been called on getUnderlyingRequester(...).
                if (StockOptionTransaction.getUnderlyingRequester(this.transaction) != null) {
                    StockOptionTransaction.getUnderlyingRequester(this.transaction).request();
                }
                break;
            case 8:
                sz = (String[]) msg.obj;
                // A null or empty array does nothing. The StockNameRequester is created on first
                // use and reused afterwards.
                if (sz != null && sz.length > 0) {
                    if (StockOptionTransaction.getFirstRequester(this.transaction) == null) {
                        StockOptionTransaction.setFirstRequester(this.transaction, new StockNameRequester(this.transaction));
                    }
                    StockOptionTransaction.getFirstRequester(this.transaction).requestQuote(sz);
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
