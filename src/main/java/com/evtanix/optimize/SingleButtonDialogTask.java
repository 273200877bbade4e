/*
 * Runnable that builds a one-button dialog through DialogFactory.createDialog, using the given
 * title and text and the OK label from resources, and then shows it.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.hkustrade.AbstractWeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class SingleButtonDialogTask implements Runnable {
    final AbstractWeituoLogin login;
    final String title;
    final String text;

    public SingleButtonDialogTask(AbstractWeituoLogin login, String title, String text) {
        this.login = login;
        this.title = title;
        this.text = text;
    }

    public void run() {
        String okText = this.login.getResources().getString(R.string.button_ok);
        // The next line expects the factory's layout to contain ok_btn. The listener receives this
        // same dialog, so pressing OK dismisses it.
        final Dialog dialog = DialogFactory.createDialog(this.login.getContext(),  title, text, okText);
        ((Button)dialog.findViewById(R.id.ok_btn)).setOnClickListener(new SingleButtonClickListener(this, dialog));
        dialog.show();
    }
}
