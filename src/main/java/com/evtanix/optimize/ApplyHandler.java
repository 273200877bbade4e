/*
 * Routes messages for the form by their what code: 3, 4 and 5 pass the attached reply object to
 * the matching form handler, and 6 shows the login_first text through ToastMaker.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApply;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ApplyHandler extends Handler {
	final RzrqHyzqApply apply;

	public ApplyHandler(RzrqHyzqApply apply) {
		this.apply = apply;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			// A payload of another type, or null, is dropped silently, so a sender must attach the
			// reply class that matches each code.
			if (msg.obj instanceof CtrlDataReply) {
				RzrqHyzqApply.handleCtrlData(apply, (CtrlDataReply) msg.obj);
			}
			break;
		case 4:
			if (msg.obj instanceof FundResponse) {
				RzrqHyzqApply.handleTableData(apply, (FundResponse) msg.obj);
			}
			break;
		case 5:
			if (msg.obj instanceof MessageResponse) {
				apply.handleTextData((MessageResponse) msg.obj);
			}
			break;
		case 6:
			// 提示先登录
			ToastMaker
					.makeText(apply.getContext(),
							apply.getContext().getResources()
									.getString(R.string.login_first),
							4000, 1).show();
			break;

		default:
			break;
		}
	}

}
