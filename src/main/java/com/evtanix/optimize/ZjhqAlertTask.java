/*
 * Runnable that builds a one-button alert from the caller's title and message and shows it. The
 * button is wired to a ZjhqAlertOkListener that closes the alert.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ZjhqAlertTask implements Runnable {
    final RzrqZxZjhq zjhq;




    public ZjhqAlertTask(RzrqZxZjhq caller) {
        this.zjhq = caller;
    }

    @Override
    public void run() {
        // The title and message are read when run executes, not when the task is built, so they
        // reflect the caller's state at that moment.
        AlertDialog.Builder builder = new AlertDialog.Builder(zjhq.getContext());
        builder.setTitle(zjhq.getDialogTitle(zjhq));
        builder.setMessage(zjhq.getDialogMessage(zjhq));
        builder.setPositiveButton(zjhq.getContext().getResources().getString(R.string.button_ok), new ZjhqAlertOkListener(this));
        builder.create().show();
    }
}
