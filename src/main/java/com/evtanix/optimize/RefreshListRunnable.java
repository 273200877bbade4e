package com.evtanix.optimize;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/** New rows on the fund account page: the list shows them and the submit button follows the checks. */
public class RefreshListRunnable implements Runnable {
    final KFSJJkh owner;

    public RefreshListRunnable(KFSJJkh owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KFSJJkh.getListAdapter(owner).refresh();
        KFSJJkh.invokeUpdateEnableState(owner);
    }
}
