package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.ZijinDetailQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Builds an alert dialog on the query's context with the given title, message and a single OK
 * button, then shows it. The dismiss listener receives this runnable.
 */
public class AlertDialogRunnable implements Runnable {
	final ZijinDetailQuery query;
	final String title;
	final String message;

	public AlertDialogRunnable(ZijinDetailQuery query, String title,
			String message) {
		this.query = query;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(query.getContext());
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.button_ok, null);
		AlertDialog alert = builder.create();
		// The listener is set before show(), so the first dismissal of the dialog already reaches
		// it.
		alert.setOnDismissListener(new ZijinDetailRequeryDismissListener(this));
		alert.show();
	}
}
