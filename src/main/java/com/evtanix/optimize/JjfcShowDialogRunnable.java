package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.lof.LOFJJFC;
import com.evtanix.plat.android.HongtaSecurity.R;

/** Shows a server message of the LOF split page in a dialog with an OK button. */
public class JjfcShowDialogRunnable implements Runnable {
    final LOFJJFC owner;
    final String title;
    final String message;

    public JjfcShowDialogRunnable(LOFJJFC owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        Dialog dialog = DialogFactory.createDialog(owner.getContext(), title, message,
                owner.getResources().getString(R.string.button_ok));
        Button ok = (Button) dialog.findViewById(R.id.ok_btn);
        ok.setOnClickListener(new JjfcDialogOkListener(owner, dialog));
        dialog.show();
    }
}
