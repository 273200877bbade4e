/*
 * Handles the agree button of the agreement dialog. It shows a toast and leaves the dialog open
 * until the checkbox is ticked. Once ticked, it sends through OTCRg the same six-field 22294
 * request that OtcSubmitClickListener sends when no agreement is required.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.evtanix.android.weituo.component.otc.OTCRg;

class OtcAgreementOkListener implements View.OnClickListener {

    final OtcAgreementDialogRunnable owner;
    final CheckBox checkBox;
    final Dialog dialog;

    OtcAgreementOkListener(OtcAgreementDialogRunnable owner, CheckBox checkBox, Dialog dialog) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!checkBox.isChecked()) {
            Toast.makeText(owner.owner.owner.getContext(), "请阅读协议并选择是否确认", Toast.LENGTH_SHORT).show();
        } else {
            // Keys and values pair up by position, so both arrays must keep the same length and
            // order, and the amount is the value OtcSubmitClickListener saved in owner.amount.
            int[] keys = { 36676, 36677, 36685, 36686, 36681, 36725 };
            String[] values = { owner.owner.owner.productInfo.getValue(0, 2606), owner.owner.owner.productInfo.getValue(0, 2607), owner.owner.owner.productInfo.getValue(0, 2631), owner.owner.owner.productInfo.getValue(0, 2623), OTCRg.getAccount(owner.owner.owner), owner.owner.owner.amount };

            String request = TextParamBuilder.createRequestWithContent(keys, values).build();
            owner.owner.owner.request0(22294, request);

            // The dialog closes only on this branch, so an unticked click lets the user tick and
            // retry.
            dialog.dismiss();
        }
    }
}
