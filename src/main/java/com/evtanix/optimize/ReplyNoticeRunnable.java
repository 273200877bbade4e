package com.evtanix.optimize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A server message on the fund account page (its title and text kept by the page): shown in a
 * dialog; when it closes the company list is asked for again, so opened accounts show their new
 * state.
 */
public class ReplyNoticeRunnable implements Runnable {
    final KFSJJkh owner;
    final int reply;

    public ReplyNoticeRunnable(KFSJJkh owner, int reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void run() {
        String title = KFSJJkh.getResponseTitle(owner);
        String content = KFSJJkh.getResponseContent(owner);
        final Dialog dialog = DialogFactory.createDialog(owner.getContext(), title == null ? "" : title,
                content == null ? "" : content, owner.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                RequestDispatcher.sendRequestDefault(2651, 2046, owner.getInstanceId(),
                        KFSJJkh.invokeBuildSingleQuery(owner, KFSJJkh.getViewType(owner)));
            }
        });
        dialog.show();
    }
}
