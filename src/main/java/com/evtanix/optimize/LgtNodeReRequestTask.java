/*
 * Logs a marker and asks the node to request its data again for its current entity, passing the
 * node as the second argument.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.LGTNode;

public class LgtNodeReRequestTask implements Runnable {
    final LGTNode node;

    public LgtNodeReRequestTask(LGTNode node) {
        this.node = node;
    }

    @Override
    public void run() {
        Logger.printStdout("reRequest");
        node.requestNodeData(node.getFirstpageNodeEnity(), node);
    }
}
