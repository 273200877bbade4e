package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;

/** New rows on the collective-plan account page: the list shows them, the buttons follow the selection. */
public class JhlcRefreshTask implements Runnable {
    final JHLCkh owner;

    public JhlcRefreshTask(JHLCkh owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JHLCkh.getAdapter(owner).refresh();
        JHLCkh.updateSelectEnable(owner);
    }
}
