/*
 * Button listener for an ETFCXWTWX dialog that only dismisses the dialog on click; it sends
 * nothing and reads nothing from the owner.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWTWX;

public class EtfCxwtWxDismissClickListener implements DialogInterface.OnClickListener {
    final ETFCXWTWX owner;

    public EtfCxwtWxDismissClickListener(ETFCXWTWX etfcxwtwx) {
        this.owner = etfcxwtwx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
