/*
 * When the dialog button is pressed, asks the HbjjWtChedan page to cancel its order and then
 * dismisses the dialog, whichever button index arrives.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;

public class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
    final HbjjWtChedan chedan;

    public CancelOrderConfirmListener(HbjjWtChedan chedan) {
        this.chedan = chedan;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        HbjjWtChedan.cancelOrder(chedan);
        dialogInterface.dismiss();
    }
}
