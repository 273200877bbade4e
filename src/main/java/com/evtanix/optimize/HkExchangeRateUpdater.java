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
        if(TransactionHKStockNew.getExchangeRateView(transaction) != null && TransactionHKStockNew.getExchangeRate(transaction) != null){
            double rate=0;
            try {
                // An unparsable value leaves rate at 0, passed to setFormattedRate as "0.0000"; "0.87654" gives
                // "0.8765".
                rate = Double.parseDouble(TransactionHKStockNew.getExchangeRate(transaction));
            } catch (NumberFormatException e) {

            }
            TransactionHKStockNew.setFormattedRate(transaction,String.format("%.4f", rate));
            // The label shows getExchangeRate's raw string, not the four-digit value.
            TransactionHKStockNew.getExchangeRateView(transaction).setText("1HK$= " + TransactionHKStockNew.getExchangeRate(transaction) + "￥");
        }
    }
}
