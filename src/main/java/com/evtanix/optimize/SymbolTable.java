package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;

/**
 * The stock a technical index page opens with: the stock the user opened last, or null when
 * there is none yet.
 */
public class SymbolTable {

    private SymbolTable() {
    }

    public static SymbolInfo lookup(int techId) {
        HexinApplication app = HexinApplication.getInstance();
        RuntimeParam last = app != null ? app.getActionData() : null;
        if (last != null && last.getValue() instanceof StockInfo) {
            StockInfo stock = (StockInfo) last.getValue();
            return new SymbolInfo(stock.stockCode, stock.stockName, stock.marketId, techId);
        }
        return null;
    }
}
