/*
 * Button handler that closes the dialog raising the click; it reads nothing from the page and
 * sends no request.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCDZHT;

public class OtcDzhtDialogDismiss implements DialogInterface.OnClickListener {
    final OTCDZHT page;

    public OtcDzhtDialogDismiss(OTCDZHT page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
