package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjFenChaiHeBing;

public class ResultHandler extends Handler {
	final FjjjFenChaiHeBing page;
	public ResultHandler(final FjjjFenChaiHeBing page) {
		this.page = page;
	}
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			// For what 0, obj must be a Response, which is handed to the page unchanged.
			FjjjFenChaiHeBing.handleReceiveData(page, (Response) msg.obj);
			break;
        }
		default:
			break;
		}
	}
}
