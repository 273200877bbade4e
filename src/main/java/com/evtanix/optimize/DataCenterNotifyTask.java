/*
 * Posted by DataCenterBitmapCallback, it reaches the node through that callback and calls
 * notifyDataSetChanged on the node's adapter so the rows bind again.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.DataCenterNodeQS;

class DataCenterNotifyTask implements Runnable {
    final DataCenterBitmapCallback callback;

    DataCenterNotifyTask(DataCenterBitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DataCenterNodeQS.getAdapter(callback.node).notifyDataSetChanged();
    }
}
