/*
 * Runnable that tells a BKNode's list adapter to reload, and does nothing while the node has no
 * adapter.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.BKNode;

public class BKNodeRefreshTask implements Runnable
{
    final BKNode node;

    public BKNodeRefreshTask(BKNode node)
    {
        this.node = node;
    }

    public void run()
    {
        if (BKNode.getAdapter(this.node) != null)
        {
            BKNode.getAdapter(this.node).notifyDataSetChanged();
        }
    }
}
