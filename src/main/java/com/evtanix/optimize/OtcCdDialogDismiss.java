/*
 * Closes the dialog that raised the button click and does nothing else; the button index is
 * ignored.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCCD;

public class OtcCdDialogDismiss implements DialogInterface.OnClickListener {
    final OTCCD page;

    public OtcCdDialogDismiss(OTCCD page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
