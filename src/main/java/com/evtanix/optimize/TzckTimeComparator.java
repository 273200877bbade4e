/*
 * Orders TzckZixunItem objects by ascending time. Any other element type fails with a
 * ClassCastException in compare.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.TZCKZixunNode;

import java.util.Comparator;

public class TzckTimeComparator implements Comparator<Object> {
    final TZCKZixunNode node;

    public TzckTimeComparator(TZCKZixunNode node) {
        this.node = node;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareItems(
                (TzckZixunItem)object1,
                (TzckZixunItem)object2);
    }

    public int compareItems(TzckZixunItem item1, TzckZixunItem item2) {
        // Compares rather than subtracts, so the sign stays right even for far-apart ints. For
        // example, times 5 and 9 give -1, times 9 and 5 give 1, and equal times give 0.
        return item1.time < item2.time ? -1 : item1.time == item2.time ? 0 : 1;
    }
}
