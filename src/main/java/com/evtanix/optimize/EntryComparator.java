package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.EntryList;

import java.util.Comparator;

public class EntryComparator implements Comparator
{
    final EntryList list;

    public EntryComparator(EntryList list)
    {
        this.list = list;
    }

    /**
     * Raw Comparator: a non-EntryItem element throws ClassCastException.
     */
    public int compare(Object o1, Object o2)
    {
        return compareByOrder((EntryItem)o1, (EntryItem)o2);
    }

    /**
     * Ascending by order. Equal orders return 0, so a stable sort keeps their input order.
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
}
