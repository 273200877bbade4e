/*
 * When an ETFSH dialog closes, calls the owner's request0 and then clears the code field, which
 * fires EtfShCodeWatcher's reset branch if that watcher is attached.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFSH;

public class EtfShDismissListener implements DialogInterface.OnDismissListener {
    final ETFSH owner;

    public EtfShDismissListener(ETFSH etfsh) {
        this.owner = etfsh;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.request0();
        ETFSH.getCodeEdit(owner).setText("");
    }
}
