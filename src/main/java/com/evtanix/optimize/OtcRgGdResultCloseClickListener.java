package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgGd;

/**
 * Close button: only dismisses the dialog; no request is sent.
 */
public class OtcRgGdResultCloseClickListener implements View.OnClickListener {
    final OTCRgGd owner;

	final Dialog dialog;

	public OtcRgGdResultCloseClickListener(OTCRgGd owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
