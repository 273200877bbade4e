package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;

import com.evtanix.android.component.GGPriceButtonBar;

/**
 * UI-thread handler of the stock page's order bar (GGPriceButtonBar): it runs the bar's delayed
 * tasks (e.g. the retried account switch) and shows the credit-trading check result.
 */
public class DelayHandler extends Handler {

    final GGPriceButtonBar bar;

    public DelayHandler(GGPriceButtonBar bar) {
        super(Looper.getMainLooper());
        this.bar = bar;
    }
}
