/*
 * Click handler for a dialog button: built with action 0 it submits the order through the owning
 * financing-buy screen, and with any other action it only closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

public class ActionDialogClickListener implements View.OnClickListener {

    final RzrqZxFinancingBuy owner;

    final int action;

    final Dialog dialog;

    public ActionDialogClickListener(RzrqZxFinancingBuy owner, int action, Dialog dialog) {
        this.owner = owner;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                RzrqZxFinancingBuy.submitOrder(owner);
                break;

            default:
                break;
        }

        // Dismissal runs after the submit call for every action, and a null dialog is simply
        // skipped.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
