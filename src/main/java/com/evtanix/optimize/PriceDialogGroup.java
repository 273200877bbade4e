package com.evtanix.optimize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.plat.android.HexinApplication;

/**
 * The price area of a stock page: a tap on it opens the stock's price dialog through the page.
 * Without a stock of its own it takes the stock the application is showing.
 */
public class PriceDialogGroup extends LinearLayout implements View.OnClickListener {

    private PriceDialogListener listener;
    private StockInfo stockInfo;

    public PriceDialogGroup(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public PriceDialogGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setShowPriceDialogListener(PriceDialogListener listener) {
        this.listener = listener;
    }

    public void setStockInfo(StockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        StockInfo stock = stockInfo;
        if (stock == null && HexinApplication.getInstance() != null) {
            stock = HexinApplication.getInstance().getStockInfo();
        }
        listener.showPriceDialog(stock);
    }
}
