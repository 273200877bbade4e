/*
 * Shows an alert dialog with the host's dialog title and a fixed Chinese message asking whether to
 * sign an agreement. OK leads to a posted request through SignAgreementOkListener, and Cancel only
 * dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeituoHost;
import com.evtanix.plat.android.HongtaSecurity.R;

public class SignAgreementDialogTask implements Runnable {
    final WeituoHost host;

    public SignAgreementDialogTask(final WeituoHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host.getContext());
        builder.setTitle(WeituoHost.getDialogTitle(this.host));
        builder.setMessage("您还未签署银证转账协议，暂时无法使用此功能。是否签署协议？");
        builder.setPositiveButton(this.host.getContext().getResources().getString(R.string.button_ok), new SignAgreementOkListener(this));
        // The negative label is passed as a resource id, which the builder resolves itself, while
        // the positive label is looked up as a string first.
        builder.setNegativeButton(R.string.button_cancel, new SignAgreementCancelListener(this));
        builder.create().show();
    }
}
