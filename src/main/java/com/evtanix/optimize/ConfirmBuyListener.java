package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * The buy / recharge button of the price warning's SMS-service dialog: opens the SMS pay page.
 */
public class ConfirmBuyListener implements DialogInterface.OnClickListener {

    final PriceWarningRequest request;
    final int money;
    final String type;

    public ConfirmBuyListener(PriceWarningRequest request, int money, String type) {
        this.request = request;
        this.money = money;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        request.openSmsPay();
    }
}
