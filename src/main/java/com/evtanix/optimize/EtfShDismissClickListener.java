/*
 * Button listener for an ETFSH dialog that dismisses the dialog on click and does nothing else.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFSH;

public class EtfShDismissClickListener implements DialogInterface.OnClickListener {
    final ETFSH owner;

    public EtfShDismissClickListener(ETFSH etfsh) {
        this.owner = etfsh;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
