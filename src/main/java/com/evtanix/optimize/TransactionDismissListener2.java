/*
 * Dismiss listener that asks RequestDispatcher for data of the static page id with a second
 * argument of 0 whenever its dialog is dismissed. The stored transaction is not read.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class TransactionDismissListener2 implements DialogInterface.OnDismissListener{

    final FjjjTransaction transaction;
    public TransactionDismissListener2(FjjjTransaction tran)
    {
        super();
        transaction = tran;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        
        RequestDispatcher.requestDataB(FjjjTransaction.getPageId(), 0);
        
    }
    
}
