package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFJJFC;
import com.evtanix.plat.android.HongtaSecurity.R;

/** An empty table on the LOF split page: tells that nothing was found. */
public class JjfcEmptyTableRunnable implements Runnable {
    final LOFJJFC owner;

    public JjfcEmptyTableRunnable(LOFJJFC owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastMaker.makeText(owner.getContext(), owner.getResources().getString(R.string.no_data_return),
                4000, 0).show();
    }
}
