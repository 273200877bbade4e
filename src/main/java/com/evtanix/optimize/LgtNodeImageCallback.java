/*
 * When a download started by LgtNodeImageTask ends, asks LGTNode to refresh the icon of that
 * task's node.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.LGTNode;

class LgtNodeImageCallback implements BitmapLoadCallback {
    final LgtNodeImageTask task;

    LgtNodeImageCallback(LgtNodeImageTask task) {
        this.task = task;
    }

    @Override
    public void onBitmapDownloadComplete() {
        LGTNode.refreshIcon(task.node);
    }
}
