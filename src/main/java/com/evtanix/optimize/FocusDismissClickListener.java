/*
 * Click handler that clears the transaction's focus and moves it to the price field for action 1
 * or to the amount field for action 2. It then dismisses the dialog if one is present.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class FocusDismissClickListener implements View.OnClickListener{
    /**
     * Comes from the constructor's position argument. Any value other than 1 or 2 skips the focus
     * change and only dismisses.
     */
    final int action;
    final FjjjTransaction transaction;
    final Dialog dialog;
    public FocusDismissClickListener(FjjjTransaction winTransaction,final int position, Dialog dlg)
    {
        super();
        transaction = winTransaction;
        action = position;
        dialog = dlg;
    }
    
    @Override
    public void onClick(View v) {
        switch (action) {
        case 1:
            transaction.clearFocus();
            transaction.priceInput.requestFocus();
            break;
        case 2:
            transaction.clearFocus();
            transaction.amountInput.requestFocus();
            break;
        default:
            break;
        }
        if(null != dialog){
            dialog.dismiss();
        }
    }
    
}
