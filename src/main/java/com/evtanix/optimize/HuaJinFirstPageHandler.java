package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

/**
 * Drives the first page from posted messages: 4 sets the current index, 5 hides and 6 shows the
 * label and check box together. Other "what" values are ignored.
 */
public class HuaJinFirstPageHandler extends Handler {	
	final FirstPageForHuaJin firstPage;
	public HuaJinFirstPageHandler(FirstPageForHuaJin firstPage) {
		this.firstPage = firstPage;
	}
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 4: {
			// For what 4, obj must be an Integer. Another type throws ClassCastException and null
			// throws NullPointerException.
			int nowIndex = ((Integer) msg.obj).intValue();
			FirstPageForHuaJin.setCurrentIndex(firstPage, nowIndex);
			break;
		}
		case 5:
			// The label and the check box are checked separately, so either may be absent and the
			// other still changes.
			if (FirstPageForHuaJin.getLabelView(firstPage) != null) {
				FirstPageForHuaJin.getLabelView(firstPage).setVisibility(View.GONE);
			}
			if (FirstPageForHuaJin.getCheckBox(firstPage) != null) {
				FirstPageForHuaJin.getCheckBox(firstPage).setVisibility(View.GONE);
			}
			break;
		case 6:
			if (FirstPageForHuaJin.getLabelView(firstPage) != null) {
				FirstPageForHuaJin.getLabelView(firstPage).setVisibility(View.VISIBLE);
			}
			if (FirstPageForHuaJin.getCheckBox(firstPage) != null) {
				FirstPageForHuaJin.getCheckBox(firstPage).setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
