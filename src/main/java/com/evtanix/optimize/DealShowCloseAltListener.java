/*
 * Closes the given dialog when its close view is clicked.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanDealShow;

public class DealShowCloseAltListener implements View.OnClickListener {
    final MicroLoanDealShow show;
    final Dialog dialog;

    public DealShowCloseAltListener(MicroLoanDealShow show, Dialog dialog) {
        this.show = show;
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
