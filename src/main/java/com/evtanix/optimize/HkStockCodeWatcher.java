package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class HkStockCodeWatcher implements TextWatcher {
    final TransactionHKStock stock;

    public HkStockCodeWatcher(TransactionHKStock stock) {
        this.stock = stock;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Drives stock lookup from the code field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TransactionHKStock.getStockCodeView(stock).getText() == null) {
            return;
        }
        String stockCode = TransactionHKStock.getStockCodeView(stock).getText().toString();
        // An empty code clears the form and stops real-time data.
        if ((stockCode == null) || (stockCode.length() < 1)) {
            stock.clear(false);
            TransactionHKStock.getRealTimeRequester(stock).requestStopRealTimeData();
        }
        // A length of 2 to 4 arms the request flag. A single character leaves the flag as it is.
        if ((stockCode.length() < 5) && (stockCode.length() > 1)) {
            TransactionHKStock.setNeedRequest(stock, true);
        }
        // The request fires once at length 5 and then disarms. For example, typing "00700" arms at
        // "00" and requests once at "00700". Pasting five characters requests only if the flag was
        // already armed.
        if ((stockCode.length() == 5) && (TransactionHKStock.isNeedRequest(stock))) {
            TransactionHKStock.setNeedRequest(stock, false);
            TransactionHKStock.requestStockInfo(stock, stockCode, 8);
        }
    }
}
