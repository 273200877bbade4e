/*
 * Adapts DefaultInputListener's callbacks to the transaction. IME actions, drags, focus changes
 * and keys are each forwarded unchanged to one FjjjTransaction handler, and the key handler's
 * boolean is returned to the caller.
 */
package com.evtanix.optimize;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class TransactionEventHandler extends DefaultInputListener {

    final FjjjTransaction transaction;

    public TransactionEventHandler(FjjjTransaction fjjj) {
        super();
        transaction = fjjj;
    }

    @Override
    public void onImeAction(int actionId, View v) {
        transaction.handleOnImeActionEvent(actionId, v);
    }

    @Override
    public void onDrag(int action, View v, int[] info) {
        FjjjTransaction.handleDrag(transaction, action, v, info);
    }

    @Override
    public void onEditClick(View editText) {
        // Clicks on views that are not EditText are ignored. handleEditClick runs for every edit
        // click, and only the stock code field then also goes through prepare and start, in that
        // order.
        if (editText instanceof EditText) {
           FjjjTransaction.handleEditClick(transaction, editText);

           if (editText == transaction.stockCodeInput) {
                FjjjTransaction.prepareStockCodeInput(transaction);
                FjjjTransaction.startStockCodeInput(transaction);
            }
        }
    }

    @Override
    public void onEditFocusChanged(View v, boolean hasFocus) {
        FjjjTransaction.handleFocusChange(transaction, v, hasFocus);
    }

    @Override
    public boolean onEditKey(View v, int keyCode, KeyEvent event) {

        return FjjjTransaction.handleKey(transaction, v, keyCode, event);
    }


}
