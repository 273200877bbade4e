/*
 * Runnable that shows a two-button dialog built by DialogFactory.createDialog with cancel and OK
 * labels from resources. Each button gets its own listener, which is handed the dialog, and a
 * dismiss listener that does nothing is installed.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.hkustrade.AbstractWeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TwoButtonDialogTask implements Runnable {
    final AbstractWeituoLogin login;
    final String title;
    final String text;

    public TwoButtonDialogTask(AbstractWeituoLogin login, String title, String text) {
        this.login = login;
        this.title = title;
        this.text = text;
    }

    public void run() {
        String okText = this.login.getResources().getString(R.string.button_ok);
        String cancelText = this.login.getResources().getString(R.string.button_cancel);
        // The labels are passed cancel first, then OK. This dialog is built on
        // AbstractWeituoLogin.appContext rather than on the login's own context.
        final Dialog dialog = DialogFactory.createDialog(AbstractWeituoLogin.appContext,  title, text, cancelText, okText);
        ((Button)dialog.findViewById(R.id.ok_btn)).setOnClickListener(new BindMobilePromptOkClickListener(this, dialog));
        ((Button)dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new BindMobilePromptCancelClickListener(this, dialog));
        dialog.setOnDismissListener(new NoOpDismissListener(this));
        dialog.show();
    }
}
