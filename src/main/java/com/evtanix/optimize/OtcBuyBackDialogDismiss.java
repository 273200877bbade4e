/*
 * Dialog button handler that only dismisses the dialog raising the click; neither the button index
 * nor the stored buy-back page is consulted.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCBuyBack;

public class OtcBuyBackDialogDismiss implements DialogInterface.OnClickListener {
    final OTCBuyBack buyBack;

    public OtcBuyBackDialogDismiss(OTCBuyBack buyBack) {
        this.buyBack = buyBack;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
