/*
 * View click handler for the ETFKskjSg dialog's cancel control; it closes the AlertDialog given at
 * construction and does nothing when that dialog is null.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.etf.ETFKskjSg;

public class EtfKskjSgCancelClickListener implements View.OnClickListener {
    final ETFKskjSg owner;
    final AlertDialog dialog;

    public EtfKskjSgCancelClickListener(ETFKskjSg etfKskjSg, AlertDialog alertDialog) {
        this.owner = etfKskjSg;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
