/*
 * Runnable that asks a BKNode to request data for its own first-page entity, passing the node
 * itself as receiver.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.BKNode;

public class BKNodeLoadTask implements Runnable
{
    final BKNode node;

    public BKNodeLoadTask(BKNode node)
    {
        this.node = node;
    }

    public void run()
    {
        this.node.requestNodeData(this.node.getFirstpageNodeEnity(), this.node);
    }
}
