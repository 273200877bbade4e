/*
 * Touch handler for the confirmation dialog's product list, attached by LoanConfirmDialogTask.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.evtanix.plat.android.HongtaSecurity.R;

class ScrollTouchListener implements View.OnTouchListener {
    final LoanConfirmDialogTask task;
    final Dialog dialog;
    ScrollTouchListener(LoanConfirmDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // keep the outer scroll view from stealing the list's touch events
        ((ScrollView)dialog.findViewById(R.id.sv)).requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the list still receives it and scrolls
        // normally.
        return false;
    }
}
