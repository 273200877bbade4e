package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxyxg;

/**
 * Bound to the Looper of the thread that constructs it.
 */
public class FundHandler extends Handler {
	final KFSJJxyxg host;

	@Override
	public void handleMessage(Message msg) {
		// Only what 3 with a FundResponse payload is handled. Other codes and payloads are dropped
		// without notice.
		switch (msg.what) {
		case 3:
			if(msg.obj instanceof FundResponse) {
				KFSJJxyxg.handleNewsBundle(host, (FundResponse) msg.obj);
			}
		}
	}

	public FundHandler(KFSJJxyxg localNewIndexTransactionBasePage) {
		host = localNewIndexTransactionBasePage;
	}

}
