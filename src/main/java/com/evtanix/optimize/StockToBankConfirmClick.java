/*
 * Confirm handler for the stock-to-bank dialog. It builds a one-field request from the layout's
 * bank value, sends it under 2621 and 1828 with the layout's instance id, and then dismisses the
 * dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

public class StockToBankConfirmClick implements View.OnClickListener {
    final WeiTuoStockToBankLayout layout;
    final Dialog dialog;

    public StockToBankConfirmClick(WeiTuoStockToBankLayout newLayout, Dialog newDialog) {
        layout = newLayout;
        dialog = newDialog;
    }

    @Override
    public void onClick(View view) {
        // The bank value is turned into text with "" + and sent as the only value, for field 118.
        String action = TextParamBuilder.create(RequestType.Reqtype, 262144, new int[]{118},
                new String[]{"" + WeiTuoStockToBankLayout.getBankValue(layout)}).build();
        RequestDispatcher.sendRequestDefault(2621, 1828, layout.getInstanceid(), action);
        dialog.dismiss();
    }
}
