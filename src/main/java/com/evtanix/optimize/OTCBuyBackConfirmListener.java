/*
 * Runs when OK is pressed in the buy-back confirm dialog. It sends one request built from two
 * fields of the first data-model row plus the typed amount, then closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCBuyBack;

public class OTCBuyBackConfirmListener implements View.OnClickListener {
    final OTCBuyBack page;
    final Dialog dialog;

    public OTCBuyBackConfirmListener(OTCBuyBack otcBuyBack, Dialog pdialog) {
        page = otcBuyBack;
        dialog = pdialog;
    }

    public void onClick(View view) {
        // ids and contents are matched by index, so both arrays must keep the same length and
        // order.
        int ids[] = { 36676, 36685, 36725 };
        String contents[] = { page.dataModel.getValue(0, 2606), page.dataModel.getValue(0, 2631),
                page.amountInput.getText().toString() };
        page.request0(22270, TextParamBuilder.create(RequestType.Reqctrl, "5009", ids, contents).build());
        // The dialog closes only after the request is handed to the page.
        dialog.dismiss();
    }
}
