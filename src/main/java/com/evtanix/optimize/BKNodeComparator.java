/*
 * Orders BKNodeItem objects by sortOrder, smallest first, through the raw Comparator interface;
 * the held BKNode is not read.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.BKNode;

import java.util.Comparator;

public class BKNodeComparator implements Comparator
{
    final BKNode node;

    public BKNodeComparator(BKNode node)
    {
        this.node = node;
    }

    public int compare(Object o1, Object o2)
    {
        // Elements that are not BKNodeItem make these casts throw ClassCastException.
        return compareByKey((BKNodeItem)o1, (BKNodeItem)o2);
    }

    /**
     * Ascending order by sort key.
     */
    public int compareByKey(BKNodeItem item1, BKNodeItem item2)
    {
        if (item1.sortOrder<item2.sortOrder)
        {
            return -1;
        }
        else if (item1.sortOrder==item2.sortOrder)
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }
}
