package com.evtanix.optimize;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;
import com.evtanix.plat.android.HongtaSecurity.R;

/** The fund account page got no rows: tells so. */
public class EmptyDataRunnable implements Runnable {
    final KFSJJkh owner;

    public EmptyDataRunnable(KFSJJkh owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastMaker.makeText(owner.getContext(), owner.getResources().getString(R.string.no_data_return),
                2000, 0).show();
    }
}
