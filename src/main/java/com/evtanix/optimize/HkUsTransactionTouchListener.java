/*
 * Touch listener that hides the form's keyboard when the content layout sees a move, and never
 * consumes the touch.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionTouchListener implements View.OnTouchListener {
    final HkUsTransaction transaction;

    public HkUsTransactionTouchListener(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // hide the keyboard while the content is being dragged
        if (v == HkUsTransaction.getContentLayout(this.transaction) && 2 == action && HkUsTransaction.getKeyboardManager(this.transaction) != null) {
            HkUsTransaction.getKeyboardManager(this.transaction).hideKeyboard();
        }
        // Returning false leaves the event unconsumed, so other handling of the touch still
        // happens.
        return false;
    }
}
