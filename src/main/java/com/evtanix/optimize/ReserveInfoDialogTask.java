/*
 * Shows the dialog that accessCreateYlxxDialog builds. The OK button validates and sends the typed
 * text through ReserveInfoOkListener, and ReserveInfoDismissListener handles dismissal.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ReserveInfoDialogTask implements Runnable {
    final WeituoLogin login;

    public ReserveInfoDialogTask(final WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        // Auto login is suppressed while the dialog is open; ReserveInfoDismissListener sets the
        // flag back to false.
        this.login.skipAutoLogin = true;
        final Dialog loginDialog = WeituoLogin.accessCreateYlxxDialog(this.login, this.login.getContext());
        final TextView textView = (TextView) loginDialog.findViewById(R.id.ylxx_et);
        ((Button) loginDialog.findViewById(R.id.ok_btn)).setOnClickListener(new ReserveInfoOkListener(this, textView, loginDialog));
        loginDialog.setOnDismissListener(new ReserveInfoDismissListener(this));
        loginDialog.show();
    }
}
