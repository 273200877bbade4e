/*
 * Lets the product list in the confirmation dialog scroll on its own inside the dialog's scroll
 * view.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.evtanix.plat.android.HongtaSecurity.R;

class LoanConfirmTouchListener implements View.OnTouchListener {
    final ForKyLoanConfirmRunnable owner;
    final Dialog dialog;

    LoanConfirmTouchListener(ForKyLoanConfirmRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ((ScrollView) dialog.findViewById(R.id.sv)).requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the touch for the list to handle after the scroll view is told
        // not to intercept it.
        return false;
    }
}
