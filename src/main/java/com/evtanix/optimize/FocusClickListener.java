/*
 * Handles a click on a dialog button in the StockOptionTransaction form. The action code fixed at
 * construction picks which field, if any, gets input focus, and the dialog is dismissed
 * afterwards.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class FocusClickListener implements View.OnClickListener {
    public FocusClickListener(StockOptionTransaction component, int actionCode, Dialog dialog) {
        this.transaction = component;
        this.action = actionCode;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Focus is cleared first, then moved to getPriceEdit(...) for action 1 or to getAmountEdit(...) for action 2.
        // Other values only dismiss the dialog.
        switch (this.action) {
            case 1:
                this.transaction.clearFocus();
                StockOptionTransaction.getPriceEdit(this.transaction).requestFocus();
                break;
            case 2:
                this.transaction.clearFocus();
                StockOptionTransaction.getAmountEdit(this.transaction).requestFocus();
                break;
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
    /**
     * May be null; then a click only changes focus and nothing is dismissed.
     */
    final Dialog dialog;

    final int action;

    final StockOptionTransaction transaction;
}
