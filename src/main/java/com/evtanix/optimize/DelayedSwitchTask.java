package com.evtanix.optimize;

import com.evtanix.android.component.GGPriceButtonBar;

/**
 * Asks for the account switch of the order bar again, once the page is back in front (posted by
 * GGPriceButtonBar when a trade button needs a real login while the page is in the background).
 */
public class DelayedSwitchTask implements Runnable {

    final GGPriceButtonBar bar;

    public DelayedSwitchTask(GGPriceButtonBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        GGPriceButtonBar.refreshBar(bar);
    }
}
