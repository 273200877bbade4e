/*
 * Cancel control for the ETFSH confirmation dialog: closes the AlertDialog passed in at
 * construction, and does nothing if that reference is null.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.etf.ETFSH;

public class EtfShCancelClickListener implements View.OnClickListener {
    final ETFSH owner;
    final AlertDialog alertDialog;

    public EtfShCancelClickListener(ETFSH etfsh, AlertDialog alertDialog) {
        this.owner = etfsh;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
