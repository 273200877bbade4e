/*
 * Row of history data. HistoryRowComparator reads its texts at indexes 1 and 9, and values holds
 * integers for the same row.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;

public class HistoryRow {
    final WeituoHistoryQuery page;
    public String[] texts;
    public int[] values;

    public HistoryRow(WeituoHistoryQuery page) {
        this.page = page;
    }
}
