package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgGd;

/**
 * Cancel button: closes the dialog without sending any request.
 */
public class CancelClickListener8 implements View.OnClickListener {
    final OTCRgGd owner;
	final Dialog dialog;

	public CancelClickListener8(OTCRgGd owner, Dialog dialog) {
		this.owner=owner;
		this.dialog=dialog;
	}

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
