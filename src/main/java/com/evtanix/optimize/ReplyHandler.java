package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The server's answer to an account opening of the fund account page (message 1, a
 * {@link CtrlReplyData}): the notice it sent is shown for confirmation; OK sends the same
 * submission again with the confirmation value in control 36721 (the submission's last, empty
 * value).
 */
public class ReplyHandler extends Handler {
    final KFSJJkh owner;

    private ReplyHandler(KFSJJkh owner) {
        this.owner = owner;
    }

    // The second argument only opens the private constructor to the page.
    public ReplyHandler(KFSJJkh owner, KaihuListAdapter marker) {
        this(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || !(msg.obj instanceof CtrlReplyData)) {
            return;
        }
        final CtrlReplyData data = (CtrlReplyData) msg.obj;
        final Dialog dialog = DialogFactory.createDialog(owner.getContext(),
                owner.getResources().getString(R.string.kfsjj_text_kh_kfxx), data.content,
                owner.getResources().getString(R.string.button_cancel),
                owner.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RequestDispatcher.sendRequestDefault(2651, 2045, owner.getInstanceId(),
                        data.requestBody + (data.successInfo == null ? "" : data.successInfo));
            }
        });
        dialog.show();
    }
}
