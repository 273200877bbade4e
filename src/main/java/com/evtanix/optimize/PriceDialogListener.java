package com.evtanix.optimize;

/**
 * Shows the price dialog (the full quote) of a stock.
 */
public interface PriceDialogListener {

    void showPriceDialog(StockInfo stockInfo);
}
