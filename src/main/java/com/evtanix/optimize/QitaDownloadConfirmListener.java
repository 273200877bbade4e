/*
 * The confirm button. It starts the page's download first and then records the click tag. It does
 * not call dismiss itself.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.hangqing.QitaPage;

/**
 * Confirm download listener
 */
public class QitaDownloadConfirmListener implements DialogInterface.OnClickListener {
	final QitaPage page;
	
	public QitaDownloadConfirmListener(QitaPage page) {
	    this.page = page;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface,
			int which) {
	    page.startDownloadApk();
	    page.recordClick("2314.lovejj.ok");
	}
}
