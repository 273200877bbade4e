/*
 * Dialog button listener tied to an ETFCXWT screen; a click only dismisses the dialog and leaves
 * the owner and its table untouched.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWT;

public class EtfCxwtCancelClickListener implements DialogInterface.OnClickListener {
    final ETFCXWT owner;

    public EtfCxwtCancelClickListener(ETFCXWT etfcxwt) {
        this.owner = etfcxwt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
