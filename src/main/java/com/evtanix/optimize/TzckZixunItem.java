/*
 * One news entry: a title, a link URL and an int time that TzckTimeComparator sorts by, plus its
 * owning node.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.TZCKZixunNode;

public class TzckZixunItem {
    final TZCKZixunNode node;

    public String title;
    public String url;
    public int time;

    public TzckZixunItem(TZCKZixunNode node) {
        this.node = node;
    }
}
