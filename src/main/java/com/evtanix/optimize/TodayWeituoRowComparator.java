package com.evtanix.optimize;

import java.util.Comparator;

import com.evtanix.android.weituo.component.TodayWeituo;

/**
 * Orders today's orders by the text of one column, largest first (for the order time column:
 * the latest order on top). Rows without that column go last.
 */
public class TodayWeituoRowComparator implements Comparator<TodayWeituoRow> {

    final TodayWeituo owner;
    private final int column;

    public TodayWeituoRowComparator(TodayWeituo owner, int column) {
        this.owner = owner;
        this.column = column;
    }

    @Override
    public int compare(TodayWeituoRow a, TodayWeituoRow b) {
        String x = valueOf(a);
        String y = valueOf(b);
        if (x == null) {
            return y == null ? 0 : 1;
        }
        if (y == null) {
            return -1;
        }
        return y.compareTo(x);
    }

    private String valueOf(TodayWeituoRow row) {
        return row.values != null && column < row.values.length ? row.values[column] : null;
    }
}
