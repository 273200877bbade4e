/*
 * Click handler that sends one empty-bodied request under the transaction's instance id, then
 * dismisses the dialog if present. The send happens whether or not there is a dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class StatDismissClickListener implements View.OnClickListener{

    final FjjjTransaction transaction;
    final Dialog dialog;
    public StatDismissClickListener(FjjjTransaction winTransaction,Dialog dlg)
    {
        super();
        transaction = winTransaction;
        dialog = dlg;
    }
    @Override
    public void onClick(View v) {
        
        RequestDispatcher.sendRequestDefault(2617, 1835,transaction.getInstanceId(),"");
        if(null != dialog){
            dialog.dismiss();
        }
    }
    
}
