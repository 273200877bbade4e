package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.DataCenterNodeQS;

public class DataCenterQsIconCallback implements BitmapLoadCallback {
    final DataCenterNodeQS node;

    public DataCenterQsIconCallback(DataCenterNodeQS node) {
        this.node = node;
    }

    @Override
    public void onBitmapDownloadComplete() {
        // When the download completes, asks the node to refresh its icon.
        DataCenterNodeQS.refreshIcon(node);
    }
}
