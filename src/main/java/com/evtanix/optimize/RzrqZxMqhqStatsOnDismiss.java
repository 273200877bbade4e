/*
 * Dismiss listener that calls requestDataB with the fixed values 2682 and 2 whenever its dialog
 * closes, rather than the getFrameId value the code dismiss listener uses.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class RzrqZxMqhqStatsOnDismiss implements DialogInterface.OnDismissListener {
    final RzrqZxMqhq owner;

    public RzrqZxMqhqStatsOnDismiss(RzrqZxMqhq rzrqZxMqhq) {
        this.owner = rzrqZxMqhq;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(2682, 2);
    }
}
