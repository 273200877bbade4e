/*
 * Runnable that shows a toast built from the context and message of a MicroLoanChedan, so it can
 * be posted to the UI thread.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.microloan.MicroLoanChedan;

public class ChedanToastRunnable implements Runnable {
    final MicroLoanChedan chedan;

    public ChedanToastRunnable(MicroLoanChedan chedan) {
        this.chedan = chedan;
    }

    @Override
    public void run() {
        Toast.makeText(chedan.getContext(), MicroLoanChedan.getToastMessage(chedan), 2000).show();
    }
}
