/*
 * Cancel handler for an ETFCXWTWX dialog; the click only dismisses the dialog, so no request is
 * sent and the owner is left unchanged.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWTWX;

public class EtfCxwtWxCancelClickListener implements DialogInterface.OnClickListener {
    final ETFCXWTWX owner;

    public EtfCxwtWxCancelClickListener(ETFCXWTWX etfcxwtwx) {
        this.owner = etfcxwtwx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
