/*
 * Orders HistoryRow objects by texts[1] and, on a tie, by texts[9], with sortOrder setting the
 * direction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;

import java.util.Comparator;

public class HistoryRowComparator implements Comparator {
    final WeituoHistoryQuery page;
    final int sortOrder;

    public HistoryRowComparator(WeituoHistoryQuery page, int sortOrder) {
        this.page = page;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRows((HistoryRow) lhs, (HistoryRow) rhs);
    }

    /**
     * Both fields are compared with String.compareTo, so they order by time only if they share a
     * fixed-width format.
     */
    public int compareRows(HistoryRow row1, HistoryRow row2) {
        String date1 = row1.texts[1];
        String date2 = row2.texts[1];
        int result = date1.compareTo(date2);
        if (result == 0) {
            String time1 = row1.texts[9];
            String time2 = row2.texts[9];
            // Example: with sortOrder -1, equal texts[1] values and texts[9] values "0930" against
            // "1015", compareTo gives -1, which becomes 1 and puts the later row first. A
            // sortOrder of 0 makes every pair compare equal.
            result = time1.compareTo(time2) * sortOrder;
        } else {
            result *= sortOrder;
        }
        return result;
    }
}
