package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeituoHost;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows an OK/Cancel dialog with the host's title and message. Mode only decides which parameter
 * value the OK button sends with request 2642.
 */
public class WeituoHostNoticeDialogTask implements Runnable {
    final WeituoHost host;
    final int mode;

    public WeituoHostNoticeDialogTask(final WeituoHost host, final int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host.getContext());
        builder.setTitle(WeituoHost.getDialogTitle(this.host));
        builder.setMessage(WeituoHost.getDialogMessage(this.host));
        builder.setPositiveButton(this.host.getContext().getResources().getString(R.string.button_ok), new WeituoHostNoticeOkListener(this));
        builder.setNegativeButton(this.host.getContext().getResources().getString(R.string.button_cancel), new WeituoHostNoticeCancelListener(this));
        builder.create().show();
    }
}
