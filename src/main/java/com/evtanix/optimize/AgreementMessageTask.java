/*
 * Shows a one-button alert dialog on the host's context, using a fixed title and the stored
 * message. Pressing OK reaches AgreementAckListener, which submits a UiEvent.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;

import com.evtanix.android.weituo.component.kfsjj.KfsjjKhAgreement;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AgreementMessageTask implements Runnable {

	final KfsjjKhAgreement host;
	final CharSequence message;

	public AgreementMessageTask(KfsjjKhAgreement host, CharSequence message) {
		this.host = host;
		this.message = message;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				host.getContext());
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setPositiveButton(host.getContext().getResources()
				.getString(R.string.button_ok), new AgreementAckListener(this));
		// No cancel listener is set, so dismissing the dialog without pressing OK submits nothing.
		Dialog dialog = builder.create();
		dialog.show();
	}

}
