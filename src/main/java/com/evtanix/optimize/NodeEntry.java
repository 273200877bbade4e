/*
 * Data for one node list item. NodeListAdapter shows title and iconResId, and it does not read
 * kind.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

public class NodeEntry {
    final WeituoFirstPageForSpecial page;
    public String title;
    public int iconResId;
    public int kind;

    public NodeEntry(WeituoFirstPageForSpecial page) {
        this.page = page;
    }
}
