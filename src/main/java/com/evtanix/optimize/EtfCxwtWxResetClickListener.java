/*
 * Button handler that, before closing the dialog, calls the owner's request0 with the fixed sub id
 * 22333 and an empty data string.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWTWX;

public class EtfCxwtWxResetClickListener implements DialogInterface.OnClickListener {
    final ETFCXWTWX owner;

    public EtfCxwtWxResetClickListener(ETFCXWTWX etfcxwtwx) {
        this.owner = etfcxwtwx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.request0(22333,"");
        dialog.dismiss();
    }
}
