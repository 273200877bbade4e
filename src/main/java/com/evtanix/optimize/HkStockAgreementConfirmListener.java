package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpen;
import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpenAgreement;

/**
 * Confirming closes the dialog first, then sends request 3320 through RequestDispatcher.
 */
public class HkStockAgreementConfirmListener implements View.OnClickListener {
    final HkStockPermissionOpenAgreement agreement;

    final Dialog dialog;

    public HkStockAgreementConfirmListener(HkStockPermissionOpenAgreement agreement, Dialog dialog) {
        this.agreement = agreement;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog may be null, but the request is still sent.
        if (dialog != null) {
            dialog.dismiss();
        }
        RequestDispatcher.submitTask(new RequestPacket(0, HkStockPermissionOpen.FRAME_ID));
    }
}
