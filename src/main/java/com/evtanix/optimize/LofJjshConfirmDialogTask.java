package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.lof.LOFjjsh;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A Runnable so it can run on the UI thread, where Android requires dialogs to be created and
 * shown.
 */
public class LofJjshConfirmDialogTask implements Runnable {
    final LOFjjsh host;
    final String title;
    final String message;
    public LofJjshConfirmDialogTask(LOFjjsh host, String title, String message) {
        this.host = host;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        String ok = host.getResources().getString(R.string.label_ok_key);
        String cancel = host.getResources().getString(R.string.button_cancel);
        // The cancel label goes before the OK label. The layout must contain cancel_btn and
        // ok_btn, or the casts below get null.
        Dialog dialog = DialogFactory.createDialog(host.getContext(), title, message, cancel, ok);
        ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new CancelDialogClickListener(this, dialog));
        ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new LofJjshConfirmOkClickListener(this, dialog));
        dialog.show();
    }
}
