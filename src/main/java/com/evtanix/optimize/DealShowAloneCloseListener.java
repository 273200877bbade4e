/*
 * Closes the given dialog when its close view is clicked.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanDealShowAlone;

public class DealShowAloneCloseListener implements View.OnClickListener {
    final MicroLoanDealShowAlone alone;
    final Dialog dialog;

    public DealShowAloneCloseListener(MicroLoanDealShowAlone alone, Dialog dialog) {
        this.alone = alone;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null dialog makes the click a no-op instead of throwing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
