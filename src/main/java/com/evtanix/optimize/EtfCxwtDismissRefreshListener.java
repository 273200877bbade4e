/*
 * Runs whenever an ETFCXWT dialog closes, however it was closed, and calls the owner's
 * parameterless request0 each time, so every dismissal triggers a request.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWT;

public class EtfCxwtDismissRefreshListener implements DialogInterface.OnDismissListener {
    final ETFCXWT owner;

    public EtfCxwtDismissRefreshListener(ETFCXWT etfcxwt) {
        this.owner = etfcxwt;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.request0();
    }
}
