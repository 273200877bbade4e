package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgGd;

/**
 * Confirm button: dispatches a page request with an integer param, then closes the dialog.
 */
public class OtcRgGdResultConfirmClickListener implements View.OnClickListener {
    final OTCRgGd owner;
	final Dialog dialog;

	public OtcRgGdResultConfirmClickListener(OTCRgGd owner, Dialog dialog) {
		this.owner=owner;
		this.dialog=dialog;
	}

    @Override
    public void onClick(View view) {
        OtcRequests.sendRequestWithParam(3648, new RuntimeParam(5, Integer.valueOf(3655)));
        dialog.dismiss();
    }
}
