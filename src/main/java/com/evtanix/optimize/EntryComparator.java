/*
 * Sorts entries in ascending order by a numeric key for two kinds of list. Built for an EntryList,
 * it compares EntryItem by order; built for an EntryListQs, it compares EntryListQsItem by
 * sortIndex. Each constructor sets exactly one of the two fields, and compare picks its branch by
 * whether node is set.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.EntryList;
import com.evtanix.android.component.firstpage.qs.EntryListQs;

import java.util.Comparator;

public class EntryComparator implements Comparator
{
    final EntryList list;
    final EntryListQs node;

    public EntryComparator(EntryList list)
    {
        this.list = list;
        this.node = null;
    }

    public EntryComparator(EntryListQs node) {
        this.list = null;
        this.node = node;
    }

    /**
     * Raw Comparator: a non-EntryItem element throws ClassCastException.
     * Built for an EntryListQs, the elements are EntryListQsItem instead.
     */
    public int compare(Object o1, Object o2)
    {
        if (node != null)
        {
            return compareEntries((EntryListQsItem) o1, (EntryListQsItem) o2);
        }
        return compareByOrder((EntryItem)o1, (EntryItem)o2);
    }

    /**
     * Equal keys return 0, so a stable sort such as Collections.sort keeps such items in input
     * order.
     */
    public int compareByOrder(EntryItem item1, EntryItem item2)
    {
        if (item1.order < item2.order)
        {
            return -1;
        }
        else if (item1.order == item2.order)
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    /**
     * The same ascending rule as compareByOrder, applied to sortIndex.
     */
    public int compareEntries(EntryListQsItem entry1, EntryListQsItem entry2) {
        return entry1.sortIndex < entry2.sortIndex ? -1 : entry1.sortIndex == entry2.sortIndex ? 0 : 1;
    }
}
