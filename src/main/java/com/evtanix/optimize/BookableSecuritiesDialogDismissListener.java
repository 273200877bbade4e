/*
 * Dialog button listener that dismisses its dialog. The which argument is ignored, so every button
 * of a dialog using this listener simply closes that dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * 点击后关闭对话框
 *
 */
public class BookableSecuritiesDialogDismissListener implements
		DialogInterface.OnClickListener {
	final RzrqZrtYyjeBookableSecurities securities;
	
	public BookableSecuritiesDialogDismissListener(
			RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities) {
		this.securities = rzrqZrtYyjeBookableSecurities;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
