/*
 * Runnable that reloads the adapter of the DataCenterNode it reaches through its callback's node
 * field.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.DataCenterNode;

class DataCenterRefreshTask implements Runnable
{
    final DataCenterRefreshCallback callback;

    DataCenterRefreshTask(DataCenterRefreshCallback callback)
    {
        this.callback = callback;
    }

    public void run()
    {
        DataCenterNode.getAdapter(this.callback.node).notifyDataSetChanged();
    }
}
