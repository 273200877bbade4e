package com.evtanix.optimize;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The lookup of stocks by code in the local stock table (hx_stocklist of {@link DatabaseAccess},
 * filled by {@link StockTableSync}): a code's name, its market id, its whole record or one of its
 * columns. Stocks once found are kept until the table deletes their code (clearCache) or the
 * dispatcher is reset (release).
 */
public class StockTableResolver implements SymbolResolver {

    private final DatabaseAccess database;
    private final Map<String, StockInfo> found = Collections.synchronizedMap(new HashMap<String, StockInfo>());

    public StockTableResolver(DatabaseAccess database) {
        this.database = database;
    }

    /** The name of the stock with this code. */
    @Override
    public String resolve(String key) {
        StockInfo stock = getStock(key);
        return stock != null ? stock.stockName : null;
    }

    /** The market id of the stock with this code. */
    @Override
    public String queryValue(String code) {
        StockInfo stock = getStock(code);
        return stock != null ? stock.marketId : null;
    }

    @Override
    public StockInfo getStock(String code) {
        StockInfo stock = found.get(code);
        if (stock != null || code == null) {
            return stock;
        }
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT name, market, pinyin, market_order FROM hx_stocklist WHERE code = ? ORDER BY _id LIMIT 1",
                new String[] {code});
        try {
            if (cursor.moveToFirst()) {
                stock = new StockInfo(cursor.getString(0), code, cursor.getString(1));
                stock.pinyin = cursor.getString(2);
                stock.marketOrder = cursor.getInt(3);
                found.put(code, stock);
            }
        } finally {
            cursor.close();
        }
        return stock;
    }

    /** The column named key of the stock with the code symbol. */
    @Override
    public String getAttribute(String key, String symbol) {
        if (symbol == null) {
            return null;
        }
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT * FROM hx_stocklist WHERE code = ? ORDER BY _id LIMIT 1", new String[] {symbol});
        try {
            int column = cursor.getColumnIndex(key);
            return column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void clearCache(String code) {
        found.remove(code);
    }

    @Override
    public void release() {
        found.clear();
    }
}
