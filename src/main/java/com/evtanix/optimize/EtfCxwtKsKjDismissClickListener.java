/*
 * Button listener for an ETFCXWTKsKj dialog that only dismisses the dialog on click; it sends
 * nothing and reads nothing from the owner.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWTKsKj;

public class EtfCxwtKsKjDismissClickListener implements DialogInterface.OnClickListener {
    final ETFCXWTKsKj owner;

    public EtfCxwtKsKjDismissClickListener(ETFCXWTKsKj etfcxwtksKj) {
        this.owner = etfcxwtksKj;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
