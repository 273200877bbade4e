package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;

/**
 * OK of the institution dialog of the collective-plan account page: when every field is filled
 * the details are kept for the account and the chosen products are submitted.
 */
public class JhlcJgConfirmListener implements View.OnClickListener {
    final JHLCkh owner;
    final Dialog dialog;

    public JhlcJgConfirmListener(JHLCkh owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!JHLCkh.isKhInfoValid(owner)) {
            return;
        }
        JHLCkh.saveJGInfo(owner);
        dialog.dismiss();
        JHLCkh.sendSelectedRequest(owner);
    }
}
