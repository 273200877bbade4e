/*
 * Dialog click listener bound to a JhlcKJDXConract; it keeps the reference and ignores every
 * click.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.jhlc.JhlcKJDXConract;

public class KjdxContractClickListener implements DialogInterface.OnClickListener {
    final JhlcKJDXConract contract;

    public KjdxContractClickListener(JhlcKJDXConract contract) {
        this.contract = contract;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
