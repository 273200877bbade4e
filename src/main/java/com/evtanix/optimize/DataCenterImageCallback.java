/*
 * Passes a finished bitmap download to DataCenterNode.refreshImage for the node it was created
 * with.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.DataCenterNode;

public class DataCenterImageCallback implements BitmapLoadCallback
{
    final DataCenterNode node;

    public DataCenterImageCallback(DataCenterNode node)
    {
        this.node = node;
    }

    public void onBitmapDownloadComplete()
    {
        DataCenterNode.refreshImage(this.node);
    }
}
