package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class HgLargeOrderSubmitClickListener implements View.OnClickListener {
    final TransactionHG owner;
    final Dialog dialog;
    public HgLargeOrderSubmitClickListener(TransactionHG owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The request is sent before dismissal, so dismiss listeners run after it has been sent.
        RequestDispatcher.sendRequestDefault(
                2617,
                1835, TransactionHG.getInstanceId(owner), "");
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
