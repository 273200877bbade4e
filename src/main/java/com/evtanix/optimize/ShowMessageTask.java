/*
 * Runnable that shows a one-button message dialog from DialogFactory with the given title and
 * message. Its OK button dismisses it through DialogOkClickListener, and
 * WeituoLoginMessageDismissListener handles the dismissal.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowMessageTask implements Runnable {
    final WeituoLogin login;
    final CharSequence title;
    final CharSequence message;

    public ShowMessageTask(final WeituoLogin login, final CharSequence title, final CharSequence message) {
        this.login = login;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // Auto login is held off while the message is shown.
        this.login.skipAutoLogin = true;
        final String okText = this.login.getResources().getString(R.string.button_ok);
        // A null title or message becomes an empty string, so the factory never receives null
        // text.
        final Dialog dialog = DialogFactory.createDialog(this.login.getContext(), title == null ? "" : title.toString(), message == null ? "" : message.toString(), okText);
        ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new DialogOkClickListener(this, dialog));
        dialog.setOnDismissListener(new WeituoLoginMessageDismissListener(this));
        dialog.show();
    }
}
