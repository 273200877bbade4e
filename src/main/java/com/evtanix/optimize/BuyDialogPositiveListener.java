/*
 * Handles the purchase button of the code 1 prompt built by PushMessageListHandler by closing the
 * dialog and submitting a request.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.push.PushMessageList;
import com.evtanix.plat.android.HongtaSecurity.R;

class BuyDialogPositiveListener implements DialogInterface.OnClickListener {

	final PushMessageListHandler handler;

	BuyDialogPositiveListener(PushMessageListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		// The request carries one runtime parameter: the resource URL read through the list's page
		// context.
		RequestBase request = new RequestPacket(1, 2710);
		request.setParam(new RuntimeParam(0,
				PushMessageList.getPageContext(handler.list).getResources().getString(R.string.url_wssc)));
		RequestDispatcher.submitTask(request);
	}
}
