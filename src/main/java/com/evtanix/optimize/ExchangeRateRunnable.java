/*
 * Shows the stock's exchange rate: it stores the rate formatted to four decimals on the stock and
 * writes the raw rate text into the rate view. If either the view or the rate is null, nothing
 * happens.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class ExchangeRateRunnable implements Runnable {
    final TransactionHKStock stock;

    public ExchangeRateRunnable(TransactionHKStock stock) {
        this.stock = stock;
    }

    @Override
    public void run() {
        if ((TransactionHKStock.getExchangeRateView(stock) == null) || (TransactionHKStock.getExchangeRate(stock) == null)) {
            return;
        }
        double rate = 0;
        try {
            // Unparsable text leaves rate at 0, so the stored value becomes "0.0000" while the
            // label still shows the raw string.
            rate = Double.parseDouble(TransactionHKStock.getExchangeRate(stock));
        } catch (NumberFormatException e) {
            //ignore
        }
        TransactionHKStock.setFormattedRate(stock, String.format("%.4f", rate));
        String rateInfo = "1HK$= " + TransactionHKStock.getExchangeRate(stock) + "￥";
        TransactionHKStock.getExchangeRateView(stock).setText(rateInfo);
    }
}
