/*
 * Runnable that builds and shows an alert dialog whose title and message come from the host. The
 * OK button submits a request through ConfirmWithMessageOkListener, and Cancel only dismisses the
 * dialog.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeituoHost;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ConfirmWithMessageDialogTask implements Runnable {
    final WeituoHost host;

    public ConfirmWithMessageDialogTask(final WeituoHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host.getContext());
        builder.setTitle(WeituoHost.getDialogTitle(this.host));
        builder.setMessage(WeituoHost.getDialogMessage(this.host));
        builder.setPositiveButton(this.host.getContext().getResources().getString(R.string.button_ok), new ConfirmWithMessageOkListener(this));
        builder.setNegativeButton(this.host.getContext().getResources().getString(R.string.button_cancel), new ConfirmWithMessageCancelListener(this));
        // Nothing keeps a reference to the dialog, so each run creates and shows a new one.
        builder.create().show();
    }
}
