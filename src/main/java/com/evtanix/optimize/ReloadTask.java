package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;
import com.evtanix.plat.android.HongtaSecurity.R;

/** The collective-plan account page got no rows: tells so. */
public class ReloadTask implements Runnable {
    final JHLCkh owner;

    public ReloadTask(JHLCkh owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastMaker.makeText(owner.getContext(), owner.getResources().getString(R.string.no_data_return),
                2000, 0).show();
    }
}
