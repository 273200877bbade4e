/*
 * Orders ZixunNode objects by ascending order field, returning -1, 0 or 1. Any other element type
 * makes compare throw ClassCastException.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.TZCKZixunNodeQs;

import java.util.Comparator;

public class ZixunNodeOrderComparator implements Comparator {

    final TZCKZixunNodeQs owner;

    public ZixunNodeOrderComparator(TZCKZixunNodeQs owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByOrder((ZixunNode) o1, (ZixunNode) o2);
    }

    public int compareByOrder(ZixunNode o1, ZixunNode o2) {
        return o1.order < o2.order ? -1 : o1.order == o2.order ? 0 : 1;
    }
}
