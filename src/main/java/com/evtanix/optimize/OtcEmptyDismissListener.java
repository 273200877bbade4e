/*
 * Dismiss handler with an empty body, so closing an OTCKH dialog that uses it triggers no request
 * or event.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCKH;

public class OtcEmptyDismissListener implements DialogInterface.OnDismissListener {

    final OTCKH owner;

    public OtcEmptyDismissListener(OTCKH owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
