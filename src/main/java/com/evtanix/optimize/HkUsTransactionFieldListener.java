/*
 * Forwards input events from the transaction form's edit fields to the transaction view. IME
 * actions, edit keys, clicks and focus changes each go to a matching static handler, and drags are
 * ignored.
 */
package com.evtanix.optimize;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionFieldListener extends DefaultInputListener {
    final HkUsTransaction transaction;

    public HkUsTransactionFieldListener(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void onImeAction(int actionId, View v) {
        HkUsTransaction.handleImeAction(this.transaction, actionId, v);
    }

    @Override
    public boolean onEditKey(View view, int keyCode, KeyEvent event) {
        // The handler's boolean is returned unchanged, so it alone decides whether the key event
        // counts as consumed.
        return HkUsTransaction.handleEditKey(this.transaction, view, keyCode, event);
    }

    @Override
    public void onEditClick(View editText) {
        // Only EditText clicks are handled. A click on the code input also prepares that field and
        // shows code suggestions, after the general click handling.
        if (editText instanceof EditText) {
            HkUsTransaction.handleEditClick(this.transaction, editText);
            if (editText == HkUsTransaction.getCodeInput(this.transaction)) {
                HkUsTransaction.prepareCodeInput(this.transaction);
                HkUsTransaction.showCodeSuggestions(this.transaction);
            }
        }
    }

    @Override
    public void onEditFocusChanged(View editText, boolean hasFocus) {
        HkUsTransaction.handleFocusChange(this.transaction, editText, hasFocus);
    }

    @Override
    public void onDrag(int direction, View view, int[] position) {
    }
}
