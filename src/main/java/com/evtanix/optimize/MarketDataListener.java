package com.evtanix.optimize;

/**
 * The rows a market table shows (MarketTable's adapter reads them when it updates): the stocks of
 * a market list with their values by column id.
 */
public interface MarketDataListener {

    int getRowCount();

    /** The text of a row in a column (55 name, 4 code, 10 price, 34818 rise ...), or null. */
    String getValue(int row, int columnId);

    /** The color flag of a cell (ColorUtil.getTextColor). */
    int getColor(int row, int columnId);
}
