/*
 * Dialog button handler that closes the dialog without sending anything; neither the button index
 * nor the stored page is read.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCCD;

public class OtcCdDialogCancel implements DialogInterface.OnClickListener {
    final OTCCD page;

    public OtcCdDialogCancel(OTCCD page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
