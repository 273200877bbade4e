/*
 * Called when a download started by TzckZixunImageTask ends; it asks that task's node to refresh
 * its image.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.TZCKZixunNode;

class TzckZixunImageCallback implements BitmapLoadCallback {
    final TzckZixunImageTask task;

    TzckZixunImageCallback(TzckZixunImageTask task) {
        this.task = task;
    }

    @Override
    public void onBitmapDownloadComplete() {
        TZCKZixunNode.refreshImage(task.node);
    }
}
