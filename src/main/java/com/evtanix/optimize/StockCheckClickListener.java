/*
 * Click handler that dismisses the dialog, re-enables the commit button and posts one message to
 * the transaction's uiHandler. A stock code shorter than five characters sends a ResultHolder with
 * code 0 and the not-exist message. Any other code sends the code itself with what 3.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class StockCheckClickListener implements View.OnClickListener {

    final FjjjTransaction transaction;
    final Dialog dialog;
    public StockCheckClickListener(FjjjTransaction winTransaction, Dialog dlg)
    {
        super();
        transaction = winTransaction;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        Message m = new Message();
        ResultHolder rh = new ResultHolder(transaction);
        if(null != dialog){
            dialog.dismiss();
        }
        transaction.commitButton.setClickable(true);
        if(transaction.stockCodeInput.getText().toString().length()<5){
            // This message leaves what unset, so it goes out with what 0.
            ResultHolder.setCode(rh, 0);
            ResultHolder.setMessage(rh,  transaction.getResources().getString(R.string.stock_not_exist));
            m.obj = rh;
            transaction.uiHandler.sendMessage(m);
        }else{
            // TransactionHandler handles what 3 by clearing the form and loading this code into
            // the stock field.
            m.what = 3;
            m.obj = transaction.stockCodeInput.getText().toString();
            transaction.uiHandler.sendMessage(m);
        }
        
    }
}
