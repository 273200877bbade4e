/*
 * One news entry with its sort order, title and url, tied to its owning TZCKZixunNodeQs.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.TZCKZixunNodeQs;

public class ZixunNode {

    public int order;
    public String title;
    public String url;

    final TZCKZixunNodeQs owner;

    public ZixunNode(TZCKZixunNodeQs tzckZixunNodeQs) {
        this.owner = tzckZixunNodeQs;
    }
}
