package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.WeiTuoPhoneNumVerify;

public class WeiTuoPhoneNumHandler extends Handler {
	final WeiTuoPhoneNumVerify owner;
	
	public WeiTuoPhoneNumHandler(WeiTuoPhoneNumVerify owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message message) {
		// what 1 must carry a MessageResponse and what 2 a ResourceDataReply, or the cast throws. Other
		// values are ignored.
		switch (message.what) {
		case 1:
			WeiTuoPhoneNumVerify.handleEntryReply(owner, (MessageResponse)message.obj);
			break;
		case 2:
			WeiTuoPhoneNumVerify.handleResourceReply(owner, (ResourceDataReply)message.obj);
			break;
		default:
			break;
		}
	}

}
