/*
 * Dismiss listener that calls the dispatcher's requestDataB with 3144 and 0 each time its dialog
 * closes, by any route; 3144 is the same first argument used by the price and submit sends.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkStatsOnDismiss implements DialogInterface.OnDismissListener {
    final RzrqZxMqhk owner;

    public RzrqZxMqhkStatsOnDismiss(RzrqZxMqhk rzrqZxMqhk) {
        this.owner = rzrqZxMqhk;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(3144, 0);
    }
}
