/*
 * Dismiss listener that makes the page re-run its no-argument request each time the dialog closes,
 * however it was closed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCCD;

public class OtcCdDismissRefresh implements DialogInterface.OnDismissListener {
    final OTCCD page;

    public OtcCdDismissRefresh(OTCCD page) {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        page.request0();
    }
}
