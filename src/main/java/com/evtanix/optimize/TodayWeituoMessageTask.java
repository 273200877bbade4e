package com.evtanix.optimize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.evtanix.android.weituo.component.TodayWeituo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A message of the server about a cancel (3008 done, 3009 refused) in a one-button dialog; after
 * a done cancel the list is loaded again when the dialog closes.
 */
public class TodayWeituoMessageTask implements Runnable {

    final TodayWeituo owner;
    final String title;
    final String content;
    final int type;

    public TodayWeituoMessageTask(TodayWeituo owner, String title, String content, int type) {
        this.owner = owner;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    @Override
    public void run() {
        final Dialog dialog = DialogFactory.createDialog(owner.getContext(), title, content,
                owner.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (type == 3008) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    owner.refreshRequest();
                }
            });
        }
        dialog.show();
    }
}
