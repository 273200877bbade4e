package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.EntryListQs;

import java.util.Comparator;

public class EntryComparator implements Comparator<Object> {
    final EntryListQs node;

    public EntryComparator(EntryListQs node) {
        this.node = node;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareEntries((EntryItem2) object1, (EntryItem2) object2);
    }

    public int compareEntries(EntryItem2 entry1, EntryItem2 entry2) {
        // Sorts ascending by sortIndex. Comparing instead of subtracting keeps extreme values from
        // overflowing.
        return entry1.sortIndex < entry2.sortIndex ? -1 : entry1.sortIndex == entry2.sortIndex ? 0 : 1;
    }
}
