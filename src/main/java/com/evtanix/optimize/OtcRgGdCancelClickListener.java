package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgGd;

/**
 * Cancel button: closes the dialog without sending any request.
 */
public class OtcRgGdCancelClickListener implements View.OnClickListener {
    final OTCRgGd owner;
	final Dialog dialog;

	public OtcRgGdCancelClickListener(OTCRgGd owner, Dialog dialog) {
		this.owner=owner;
		this.dialog=dialog;
	}

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
