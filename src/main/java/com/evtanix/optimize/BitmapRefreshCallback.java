/*
 * On a completed download, asks the owner of the originating BitmapLoadTask to refresh its image.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.TZCKZixunNodeQs;

class BitmapRefreshCallback implements BitmapLoadCallback {

    final BitmapLoadTask task;

    BitmapRefreshCallback(BitmapLoadTask task) {
        this.task = task;
    }

    @Override
    public void onBitmapDownloadComplete() {
        TZCKZixunNodeQs.refreshImage(task.owner);
    }
}
