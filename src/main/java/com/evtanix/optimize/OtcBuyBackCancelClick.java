/*
 * Closes the dialog it was built with when any view wired to it is clicked; the clicked view plays
 * no part in that.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCBuyBack;

public class OtcBuyBackCancelClick implements View.OnClickListener {
    final OTCBuyBack buyBack;
    final Dialog dialog;

    public OtcBuyBackCancelClick(OTCBuyBack buyBack, Dialog dialog) {
        this.buyBack = buyBack;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
