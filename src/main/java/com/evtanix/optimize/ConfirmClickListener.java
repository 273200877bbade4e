/*
 * Click handler for a confirmation dialog. It re-enables the commit button and sends one of two
 * requests, chosen by the transaction's trade type. It then resets and clears the transaction,
 * drops its pending order and dismisses the dialog if one was given.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class ConfirmClickListener implements View.OnClickListener {

    final FjjjTransaction transaction;
    final Dialog dialog;
    public ConfirmClickListener(FjjjTransaction winTransaction, Dialog dlg)
    {
        super();
        transaction = winTransaction;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        transaction.commitButton.setClickable(true);
        int currentType = FjjjTransaction.getTradeType(transaction);
        // Trade type 3932 sends a body carrying one control id and value. Every other type sends a
        // bare reqctrl body under different ids.
        if(currentType == 3932) {
            RequestDispatcher.sendRequestDefault(2617,
                    1820,transaction.getInstanceId(),
                    "reqctrl=2001\nctrlcount=1\nctrlid_0=36641\nctrlvalue_0=1");
        }else{
             RequestDispatcher.sendRequestDefault(2618,
                     1821, transaction.getInstanceId(), "reqctrl=4626");
        }
        transaction.resetAfterCommit();
        transaction.clear(true);
        transaction.pendingOrder = null;
        
        if(null != dialog){
            dialog.dismiss();
        }
    }

}
