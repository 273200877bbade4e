package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

/**
 * Closes a dialog and moves focus to the input chosen by focusTarget.
 */
public class FinancingBuyFocusSwitchClickListener implements View.OnClickListener {

    final RzrqZxFinancingBuy owner;

    final int focusTarget;

    final Dialog dialog;

    public FinancingBuyFocusSwitchClickListener(RzrqZxFinancingBuy owner, int focusTarget, Dialog dialog) {
        this.owner = owner;
        this.focusTarget = focusTarget;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 1 focuses the price input and 2 the quantity input. Any other value only dismisses the
        // dialog. The owner's focus is cleared before requestFocus.
        switch (this.focusTarget) {
            case 1:
                owner.clearFocus();
                RzrqZxFinancingBuy.getPriceInput(owner).requestFocus();
                break;

            case 2:
                owner.clearFocus();
                RzrqZxFinancingBuy.getQuantityInput(owner).requestFocus();
                break;
        }

        this.dialog.dismiss();
    }
}
