package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeituoHost;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows a single-button dialog with the host's title and message. OK only closes it and nothing is
 * sent.
 */
public class WeituoHostInfoDialogTask implements Runnable {
    final WeituoHost host;

    public WeituoHostInfoDialogTask(final WeituoHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host.getContext());
        builder.setTitle(WeituoHost.getDialogTitle(this.host));
        builder.setMessage(WeituoHost.getDialogMessage(this.host));
        builder.setPositiveButton(this.host.getContext().getResources().getString(R.string.button_ok), new InfoDialogOkListener(this));
        builder.create().show();
    }
}
