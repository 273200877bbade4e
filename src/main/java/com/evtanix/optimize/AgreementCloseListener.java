/*
 * Closes the given dialog when its view is clicked, and does nothing else. A null dialog makes the
 * click have no effect.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpenAgreement;

public class AgreementCloseListener implements View.OnClickListener {
    final HkStockPermissionOpenAgreement agreement;

    final Dialog dialog;

    public AgreementCloseListener(HkStockPermissionOpenAgreement agreement, Dialog dialog) {
        this.agreement = agreement;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
