package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgGd;

/**
 * Close button: only dismisses the dialog; no request is sent.
 */
public class CloseClickListener2 implements View.OnClickListener {
    final OTCRgGd owner;

	final Dialog dialog;

	public CloseClickListener2(OTCRgGd owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
