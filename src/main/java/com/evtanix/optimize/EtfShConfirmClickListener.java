/*
 * Submits the ETFSH dialog's inputs: code and amount text plus the owner's seat code go into one
 * request under sub id 22329, after which the dialog closes.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.etf.ETFSH;

public class EtfShConfirmClickListener implements View.OnClickListener {
    final ETFSH owner;
    final AlertDialog alertDialog;

    public EtfShConfirmClickListener(ETFSH etfsh, AlertDialog alertDialog) {
        this.owner = etfsh;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // With a null alertDialog nothing is sent; field text is passed on exactly as typed, with
        // no checks in this method.
        if (alertDialog != null) {
            // 提交确认输入
            TextParam params = TextParamBuilder.createDefaultRequest();
            params.putParam(36676, ETFSH.getCodeEdit(owner).getText().toString());
            params.putParam(36719, ETFSH.getAmountEdit(owner).getText().toString());
            params.putParam(2219, ETFSH.getSeatCode(owner));
            owner.request0(22329, params.build());
            alertDialog.dismiss();
        }
    }
}
