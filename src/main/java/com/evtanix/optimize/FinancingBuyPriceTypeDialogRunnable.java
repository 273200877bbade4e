package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

/**
 * Shows the single-choice dialog for market order price types. Which name list it shows depends on
 * getPriceType.
 */
public class FinancingBuyPriceTypeDialogRunnable implements Runnable {

    final RzrqZxFinancingBuy owner;

    public FinancingBuyPriceTypeDialogRunnable(RzrqZxFinancingBuy owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());

        builder.setTitle("市价委托方式");
        // A null price type shows no dialog. "0" uses names A and "1" uses names B. Any other
        // value shows only the title and the cancel button.
        if (RzrqZxFinancingBuy.getPriceType(owner) != null) {
            if (RzrqZxFinancingBuy.getPriceType(owner).equals("0")) {
                builder.setSingleChoiceItems(RzrqZxFinancingBuy.getPriceTypeNamesA(owner),
                    RzrqZxFinancingBuy.getSelectedPriceTypeIndex(owner),
                    RzrqZxFinancingBuy.getPriceTypeListener(owner));
            } else if (RzrqZxFinancingBuy.getPriceType(owner).equals("1")) {
                builder.setSingleChoiceItems(RzrqZxFinancingBuy.getPriceTypeNamesB(owner),
                    RzrqZxFinancingBuy.getSelectedPriceTypeIndex(owner),
                    RzrqZxFinancingBuy.getPriceTypeListener(owner));
            }

            // The same listener handles both item picks and the cancel button, which arrives as
            // which = -2.
            builder.setNegativeButton("取消", RzrqZxFinancingBuy.getPriceTypeListener(owner));
            builder.show();
        }
    }
}
