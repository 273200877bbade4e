package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HyzqQueryHandler extends Handler {
	final RzrqHyzqQuery query;

	public HyzqQueryHandler(RzrqHyzqQuery query) {
		this.query = query;
	}

	@Override
	public void handleMessage(Message msg) {
		// 3 is control data, 4 is table data, 5 is text data and 6 is the login prompt. Other
		// codes, and payloads of the wrong type or null, are ignored.
		switch (msg.what) {
		case 3:
			if (msg.obj instanceof CtrlDataReply) {
				RzrqHyzqQuery.handleCtrlData(query, (CtrlDataReply) msg.obj);
			}
			break;
		case 4:
			if (msg.obj instanceof FundResponse) {
				RzrqHyzqQuery.handleTableData(query, (FundResponse) msg.obj);
			}
			break;
		case 5:
			if (msg.obj instanceof MessageResponse) {
				RzrqHyzqQuery.handleTextData(query, (MessageResponse) msg.obj);
			}
			break;
		case 6:
			// 提示先登录
			ToastMaker
					.makeText(query.getContext(),
							query.getContext().getResources()
									.getString(R.string.login_first),
							4000, ToastMaker.TYPE_INFO).show();
			break;

		default:
			break;
		}
	}
}
