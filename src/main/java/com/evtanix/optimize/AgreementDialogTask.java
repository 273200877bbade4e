/*
 * Builds and shows an alert dialog on the host's context, using a fixed title and the given
 * message. Its OK button and its cancel action go to two separate listeners, and each listener
 * receives this task.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;

import com.evtanix.android.weituo.component.kfsjj.KfsjjKhAgreement;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AgreementDialogTask implements Runnable {

	final KfsjjKhAgreement host;
	final CharSequence message;

	public AgreementDialogTask(KfsjjKhAgreement host, CharSequence message) {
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
				.getString(R.string.button_ok),
				new KfsjjKhAgreementConfirmListener(this));
		// Cancelling without pressing OK, for example with the back key, takes this path instead
		// of the OK listener.
		builder.setOnCancelListener(new KfsjjKhAgreementCancelListener(this));
		Dialog dialog = builder.create();
		dialog.show();
	}

}
