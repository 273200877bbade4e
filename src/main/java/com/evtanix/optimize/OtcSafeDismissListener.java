/*
 * Dismisses the OTCRg dialog on click and skips the call when the dialog reference is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRg;

public class OtcSafeDismissListener implements View.OnClickListener {

    final OTCRg owner;
    final Dialog dialog;

    public OtcSafeDismissListener(OTCRg owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
