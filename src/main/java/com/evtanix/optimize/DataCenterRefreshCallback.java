/*
 * When a bitmap download finishes and the node reports that it needs a refresh, posts a
 * DataCenterRefreshTask through node.post to reload the adapter.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.DataCenterNode;

public class DataCenterRefreshCallback implements BitmapLoadCallback
{
    final DataCenterNode node;

    public DataCenterRefreshCallback(DataCenterNode node)
    {
        this.node = node;
    }

    public void onBitmapDownloadComplete()
    {
        if (DataCenterNode.needsRefresh(this.node))
        {
            this.node.post(new DataCenterRefreshTask(this));
        }
    }
}
