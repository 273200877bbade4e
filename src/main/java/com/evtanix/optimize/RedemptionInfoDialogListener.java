package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.SxzlXinanRedemption;

/**
 * OK of the redemption page's message dialog: closes it.
 */
public class RedemptionInfoDialogListener implements View.OnClickListener {

    final SxzlXinanRedemption page;
    final Dialog dialog;

    public RedemptionInfoDialogListener(SxzlXinanRedemption page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
