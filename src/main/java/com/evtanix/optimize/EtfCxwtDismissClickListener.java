/*
 * Button listener for an ETFCXWT dialog whose click does nothing but dismiss the dialog; no
 * request is built and the owner is not read.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWT;

public class EtfCxwtDismissClickListener implements DialogInterface.OnClickListener {
    final ETFCXWT owner;

    public EtfCxwtDismissClickListener(ETFCXWT etfcxwt) {
        this.owner = etfcxwt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
