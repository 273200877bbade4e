/*
 * Runnable that hands a data object, fixed at construction, to an AbsFirstpageNode's bindData, so
 * the binding can be queued and run later.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.AbsFirstpageNode;

public class FirstpageNodeRunnable implements Runnable
{
    final AbsFirstpageNode node;
    final Object data;

    public FirstpageNodeRunnable(AbsFirstpageNode node, Object data)
    {
        this.node = node;
        this.data = data;
    }

    public void run()
    {
        this.node.bindData(this.data);
    }
}
