/*
 * Dismiss listener that, each time its dialog closes, calls requestDataB with the value of
 * RzrqZxMqhq.getFrameId() and 0, so the call follows whatever that static method returns.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class RzrqZxMqhqCodeStatsOnDismiss implements DialogInterface.OnDismissListener {
    final RzrqZxMqhq owner;

    public RzrqZxMqhqCodeStatsOnDismiss(RzrqZxMqhq rzrqZxMqhq) {
        this.owner = rzrqZxMqhq;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(RzrqZxMqhq.getFrameId(), 0);
    }
}
