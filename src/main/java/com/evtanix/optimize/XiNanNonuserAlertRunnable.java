package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.component.xinan.WeiTuoLoginNonuserXiNan;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Builds and shows a one-button alert. It creates a dialog, so it must run on the UI thread.
 */
public class XiNanNonuserAlertRunnable implements Runnable {

    final WeiTuoLoginNonuserXiNan owner;

    final CharSequence title;
    final CharSequence content;

    public XiNanNonuserAlertRunnable(WeiTuoLoginNonuserXiNan owner, CharSequence title, CharSequence content) {

	this.owner = owner;
	this.title = title;
	this.content = content;
    }

    @Override
    public void run() {
	AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
	builder.setTitle(title);
	builder.setMessage(content);
	// The OK button dismisses the alert and then reports back to the owner through
	// onAlertConfirmed.
	builder.setPositiveButton(owner.getContext()
		.getResources().getString(R.string.button_ok),
		new AlertOkListener(this));
	builder.create().show();

    }
}
