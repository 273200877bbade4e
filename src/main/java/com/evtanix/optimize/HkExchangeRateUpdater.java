package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

/**
 * 港股汇率更新工作
 */
public class HkExchangeRateUpdater implements Runnable {
    final TransactionHKStockNew transaction;

    public HkExchangeRateUpdater(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }

    @Override
    public void run() {
        if(TransactionHKStockNew.G(transaction) != null && TransactionHKStockNew.H(transaction) != null){
            double rate=0;
            try {
                // An unparsable value leaves rate at 0, passed to f as "0.0000"; "0.87654" gives
                // "0.8765".
                rate = Double.parseDouble(TransactionHKStockNew.H(transaction));
            } catch (NumberFormatException e) {

            }
            TransactionHKStockNew.f(transaction,String.format("%.4f", rate));
            // The label shows H's raw string, not the four-digit value.
            TransactionHKStockNew.G(transaction).setText("1HK$= " + TransactionHKStockNew.H(transaction) + "￥");
        }
    }
}
