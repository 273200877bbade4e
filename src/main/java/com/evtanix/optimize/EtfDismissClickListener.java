/*
 * Dialog button listener that only dismisses the dialog; the ETFXjrgAndSg reference it holds is
 * never read.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFXjrgAndSg;

public class EtfDismissClickListener implements DialogInterface.OnClickListener {
    final ETFXjrgAndSg owner;

    public EtfDismissClickListener(ETFXjrgAndSg owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
