/*
 * Refreshes the node's list by notifying its adapter of changed data, skipping the call when the
 * node has no adapter yet.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.LGTNode;

public class LgtNodeRefreshTask implements Runnable {
    final LGTNode node;

    public LgtNodeRefreshTask(LGTNode node) {
        this.node = node;
    }

    @Override
    public void run() {
        if (LGTNode.getListAdapter(node) != null) {
            LGTNode.getListAdapter(node).notifyDataSetChanged();
        }
    }
}
