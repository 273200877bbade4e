package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowMessageDialogRunnable implements Runnable {
    final WeituoLogin login;
    final CharSequence title;
    final CharSequence content;

    public ShowMessageDialogRunnable(WeituoLogin weituoLogin, CharSequence charSequence, CharSequence charSequence2) {
        this.login = weituoLogin;
        this.title = charSequence;
        this.content = charSequence2;
    }

    @Override
    public void run() {
        // A dialog with the clearing-tip title is skipped when shouldShowClearingTip says no.
        // Otherwise the date is saved before the dialog is shown.
        if (title.equals(WeituoLogin.accessClearingTipTitle(login))) {
            if (!WeituoLogin.accessShouldShowClearingTip(login)) {
                return;
            }
            WeituoLogin.accessSaveClearingTipDate(login);
        }
        String string = login.getResources().getString(R.string.button_ok);
        // A null title or content shows as empty text.
        final Dialog dialog = DialogFactory.createDialog(login.getContext(), title == null ? "" : title.toString(), content == null ? "" : content.toString(), string);
        ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new MessageDialogClickListener(
            this,
            dialog));
        dialog.show();
    }
}
