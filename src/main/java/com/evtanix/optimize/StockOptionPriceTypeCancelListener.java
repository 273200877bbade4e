package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Negative-button handler: it only dismisses, leaving the current choice as it was.
 */
class StockOptionPriceTypeCancelListener implements DialogInterface.OnClickListener {
    StockOptionPriceTypeCancelListener(PriceTypeDialogTask outer) {
        this.outer = outer;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final PriceTypeDialogTask outer;
}
