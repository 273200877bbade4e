/*
 * Confirm-button handler for the financing-buy dialog. It re-enables the submit button and sends
 * request 2604/20757 with the owner's request type and a reqctrl chosen by the agreement checkbox.
 * It then resets the form and closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

public class FinancingBuyConfirmListener implements View.OnClickListener {

    final RzrqZxFinancingBuy owner;

    final Dialog dialog;

    public FinancingBuyConfirmListener(RzrqZxFinancingBuy owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The submit button is re-enabled first, so it becomes usable again whichever branch runs
        // below.
        RzrqZxFinancingBuy.getSubmitButton(owner).setClickable(true);

        // A checked box sends reqctrl=2029 and an unchecked box sends reqctrl=2028. The other
        // arguments are the same in both branches.
        if (RzrqZxFinancingBuy.getAgreeCheckBox(owner).isChecked()) {
            RequestDispatcher.sendRequestDefault(
                2604,
                20757,
                RzrqZxFinancingBuy.getRequestType(owner),
                "reqctrl=2029"
            );
        }
        else {
            RequestDispatcher.sendRequestDefault(
                2604,
                20757,
                RzrqZxFinancingBuy.getRequestType(owner),
                "reqctrl=2028"
            );
        }

        // This runs only after the request is sent, so the request type is read before the inputs,
        // list and stock item are cleared.
        RzrqZxFinancingBuy.resetInputs(owner);
        owner.clear(true);
        RzrqZxFinancingBuy.setStockItem(owner, null);

        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
