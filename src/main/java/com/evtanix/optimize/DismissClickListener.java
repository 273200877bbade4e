/*
 * Click handler that only dismisses the dialog it was built with; the click never reads the stored
 * transaction.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class DismissClickListener implements View.OnClickListener{

    final FjjjTransaction transaction;
    final Dialog dialog;
    public DismissClickListener(FjjjTransaction winTransaction, Dialog dlg)
    {
        super();
        transaction = winTransaction;
        dialog = dlg;        
    }
    @Override
    public void onClick(View v) {
        
        // With a null dialog the click does nothing.
        if(null != dialog){
            dialog.dismiss();
        }
        
    }
    
}
