/*
 * Dialog click listener bound to a JhlcTSJSConract; it keeps the reference and takes no action on
 * any click.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.jhlc.JhlcTSJSConract;

public class TsjsContractClickListener implements DialogInterface.OnClickListener {
    final JhlcTSJSConract contract;

    public TsjsContractClickListener(JhlcTSJSConract contract) {
        this.contract = contract;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
