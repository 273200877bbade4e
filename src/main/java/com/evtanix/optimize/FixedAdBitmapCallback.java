/*
 * When its bitmap download completes, calls FixedAdQs.refreshAdView for the ad component it was
 * built with.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.FixedAdQs;

public class FixedAdBitmapCallback implements  BitmapLoadCallback {

    final FixedAdQs adQs;

    public FixedAdBitmapCallback(FixedAdQs qs) {
        adQs = qs;
    }

    @Override
    public void onBitmapDownloadComplete() {
        FixedAdQs.refreshAdView(adQs);
    }
}
