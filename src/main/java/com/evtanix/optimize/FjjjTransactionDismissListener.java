package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class FjjjTransactionDismissListener implements DialogInterface.OnDismissListener{

    final FjjjTransaction transaction;
    public FjjjTransactionDismissListener(FjjjTransaction tran)
    {
        super();
        transaction = tran;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Here commitButton may be null, so it is checked first. The dismissal is always reported
        // with page 2604 and 1.
        if (transaction.commitButton != null) {
            transaction.commitButton.setClickable(true);
        }
        RequestDispatcher.requestDataB(2604, 1);
    }
    
}
