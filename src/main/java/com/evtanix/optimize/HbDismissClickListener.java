package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;

/**
 * Click handler that only closes the dialog given at construction; if that dialog is null it does
 * nothing.
 */
public class HbDismissClickListener
implements android.view.View.OnClickListener {
	final JjphywJJHB owner;
	final Dialog dialog;

	public HbDismissClickListener(JjphywJJHB owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (dialog != null)
			dialog.dismiss();
	}
}
