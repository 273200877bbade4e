/*
 * Advances a BKNode's item list by one page on each message and wraps past the last full page. It
 * then restarts the node's slide-in animation on its list view, with the node as animation
 * listener.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.firstpage.BKNode;

public class BKNodeHandler extends Handler
{
    final BKNode node;

    public BKNodeHandler(BKNode node)
    {
        this.node = node;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        // Under three items there is no full page, so the message changes nothing.
        if (BKNode.getItems(this.node) == null || BKNode.getItems(this.node).size() < 3)
        {
            return;
        }

        BKNode.advancePage(this.node);

        // With 7 items there are 7 / 3 = 2 full pages, so reaching page 3 wraps back to 1.
        if (BKNode.getPageIndex(this.node) > BKNode.getItems(this.node).size() / 3)
        {
            BKNode.setPageIndex(this.node, 1);
        }
        BKNode.getSlideInAnimation(this.node).setAnimationListener(this.node);
        BKNode.getListView(this.node).startAnimation(BKNode.getSlideInAnimation(this.node));
    }
}
