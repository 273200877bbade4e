/*
 * Cancel handler for an ETFCXWTKsKj dialog; the click only dismisses the dialog, so no query is
 * sent and the owner is left as it was.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWTKsKj;

public class EtfCxwtKsKjCancelClickListener implements DialogInterface.OnClickListener {
    final ETFCXWTKsKj owner;

    public EtfCxwtKsKjCancelClickListener(ETFCXWTKsKj etfcxwtksKj) {
        this.owner = etfcxwtksKj;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
