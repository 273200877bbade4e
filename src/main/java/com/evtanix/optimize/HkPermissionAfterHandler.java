/*
 * Routes messages to HkStockPermissionOpenAfter so that its UI changes run on the handler's
 * thread, which with the no-argument Handler constructor is the looper of the thread that built
 * it; unknown codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.zheshang.HkStockPermissionOpenAfter;

public class HkPermissionAfterHandler extends Handler {
	
	final HkStockPermissionOpenAfter after;

	public HkPermissionAfterHandler(HkStockPermissionOpenAfter after) {
		super();
		this.after = after;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// show latency text
		case 1:
			if (null != msg) {
				// msg.obj must be a String for the latency text.
				HkStockPermissionOpenAfter.getLatencyView(after).setText(
						(String) msg.obj);
			}
			break;

		// open succeeded
		case 2:
			after.showRetMsgDialog((String) msg.obj, true);
			break;

		// open failed
		case 4:
			after.showRetMsgDialog((String) msg.obj, false);
			break;

		// go back
		case 3:
			after.doForBackEvent();
			break;
		}
	}

}
