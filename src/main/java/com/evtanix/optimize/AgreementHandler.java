package com.evtanix.optimize;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeituoYzzzAgreement;

@SuppressLint("HandlerLeak")
public class AgreementHandler extends Handler {
	
	final WeituoYzzzAgreement agreement;
	
	public AgreementHandler(WeituoYzzzAgreement agreement){
		this.agreement = agreement;
	}

	@Override
	public void handleMessage(Message msg) {

		// what 1 must carry a Response, or the cast throws; other codes are ignored.
		switch (msg.what) {
		case 1:
			agreement.showRetMsgDialog((Response)msg.obj);
			break;
		default:
			break;
		}

	}

}
