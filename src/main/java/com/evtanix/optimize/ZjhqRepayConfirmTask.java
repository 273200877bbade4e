/*
 * Asks the user to confirm the repay option in an alert with ok and cancel buttons. Ok sets repay
 * mode 1 through ZjhqRepayOkListener, and cancel unchecks the repay checkbox through
 * ZjhqRepayCancelListener. Cancelling the dialog without a button also unchecks the box, unless
 * the mode is already 1.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ZjhqRepayConfirmTask implements Runnable {

    final RzrqZxZjhq zjhq;




    public ZjhqRepayConfirmTask(RzrqZxZjhq caller) {
        this.zjhq = caller;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(zjhq.getContext());
        builder.setTitle(zjhq.getDialogTitle(zjhq));
        builder.setMessage(zjhq.getContext().getResources().getString(R.string.rzrq_zx_realtime_repay_msg));
        builder.setPositiveButton(zjhq.getContext().getResources().getString(R.string.button_ok), new ZjhqRepayOkListener(this));
        builder.setNegativeButton(zjhq.getContext().getResources().getString(R.string.button_cancel), new ZjhqRepayCancelListener(this));
        // The cancel listener covers the back key and touches outside the dialog, which bypass
        // both button listeners.
        builder.setOnCancelListener(new ZjhqRepayDismissListener(this));
        builder.create().show();
    }
}
