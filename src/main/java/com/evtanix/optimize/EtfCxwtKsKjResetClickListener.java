/*
 * Dialog button for an ETFCXWTKsKj screen that first calls the owner's request0 with PAGE_ID_CD
 * and an empty data string, then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWTKsKj;

public class EtfCxwtKsKjResetClickListener implements DialogInterface.OnClickListener {
    final ETFCXWTKsKj owner;

    public EtfCxwtKsKjResetClickListener(ETFCXWTKsKj etfcxwtksKj) {
        this.owner = etfcxwtksKj;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.request0(owner.PAGE_ID_CD,"");
        dialog.dismiss();
    }
}
