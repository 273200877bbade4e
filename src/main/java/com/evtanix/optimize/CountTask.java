package com.evtanix.optimize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A server message on the collective-plan account page (its title and text kept by the page, the
 * message id in count): shown in a dialog; when it closes the product list is asked for again, so
 * opened products show their new state.
 */
public class CountTask implements Runnable {
    final JHLCkh owner;
    final int count;

    public CountTask(JHLCkh owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {
        String title = JHLCkh.getMsgKey(owner);
        String text = JHLCkh.getMsgValue(owner);
        final Dialog dialog = DialogFactory.createDialog(owner.getContext(), title == null ? "" : title,
                text == null ? "" : text, owner.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                RequestDispatcher.sendRequestDefault(JHLCkh.getBusinessCode(owner), JHLCkh.getRequestId(owner),
                        owner.getInstanceId(), JHLCkh.getQueryParamOf(owner, 1));
            }
        });
        dialog.show();
    }
}
