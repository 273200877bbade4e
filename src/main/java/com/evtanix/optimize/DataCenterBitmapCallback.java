/*
 * When a bitmap download finishes, posts a DataCenterNotifyTask to the node, which later refreshes
 * the node's adapter.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.DataCenterNodeQS;

public class DataCenterBitmapCallback implements BitmapLoadCallback {
    final DataCenterNodeQS node;

    public DataCenterBitmapCallback(DataCenterNodeQS node) {
        this.node = node;
    }

    @Override
    public void onBitmapDownloadComplete() {
        node.post(new DataCenterNotifyTask(this));
    }
}
