/*
 * A plain holder for one market table row: a name and two sort ints, tied to the table that owns
 * it.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.HangQingMarketTable;

public class MarketRow {
    public String name;
    public int sortOrder;
    public int sortKey;
    final HangQingMarketTable table;

    public MarketRow(HangQingMarketTable table) {
        this.table = table;
    }
}
