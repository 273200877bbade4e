/*
 * Hands messages to HkStockPermissionOpen on the handler's thread: code 0 expects a CtrlDataReply
 * in obj, and code 1 expects a non-null obj whose text is shown. Other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.zheshang.HkStockPermissionOpen;

public class HkPermissionOpenHandler extends Handler {
	
	final HkStockPermissionOpen open;

	public HkPermissionOpenHandler(HkStockPermissionOpen open) {
		super();
		this.open = open;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// update the view with the reply
		case 0:
			open.updateView((CtrlDataReply) msg.obj);
			break;

		// show a message dialog
		case 1:
			open.showDialog(msg.obj.toString());
			break;
		}
	}

}
