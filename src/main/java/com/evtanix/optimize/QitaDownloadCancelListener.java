/*
 * The download dialog's cancel button. It closes the dialog and records a click under a fixed tag;
 * the button index is ignored.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.hangqing.QitaPage;

/**
 * Cancel download listener
 */
public class QitaDownloadCancelListener implements DialogInterface.OnClickListener {
	final QitaPage page;
	
	public QitaDownloadCancelListener(QitaPage page) {
	    this.page = page;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface,
			int which) {
		dialogInterface.dismiss();
        page.recordClick("2314.lovejj.cancel");
	}
}
