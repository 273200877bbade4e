/*
 * Closes an OTCRgGd dialog and, when refresh is true, calls requestXy and then reset on the owner,
 * while refresh false only dismisses.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgGd;

public class OtcRgGdCloseListener implements View.OnClickListener {

    final boolean refresh;
    final OTCRgGd owner;
    final Dialog dialog;

    public OtcRgGdCloseListener(OTCRgGd owner, Dialog dialog, boolean refresh) {
        this.owner = owner;
        this.dialog = dialog;
        this.refresh = refresh;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (refresh) {
            OTCRgGd.requestXy(owner);
            OTCRgGd.reset(owner);
        }
    }
}
