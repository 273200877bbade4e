package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.huaxin.JfShop;

/**
 * Cancel of the exchange dialog: closes it even when an invalid OK kept it open.
 */
public class ExchangeCancelListener implements DialogInterface.OnClickListener {

    final JfShop shop;

    public ExchangeCancelListener(JfShop shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        shop.canCloseDialog(dialog, true);
        dialog.dismiss();
    }
}
