/*
 * Message handler for the login screen. Message 6 shows the login-first toast on the host's
 * context; other codes get no handling of their own, and all messages are passed on to the base
 * Handler.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.JDZZXYYBLoginXINAN;
import com.evtanix.plat.android.HongtaSecurity.R;

public class XiNanLoginHandler extends Handler{
	public XiNanLoginHandler(JDZZXYYBLoginXINAN xinan_host_) {this.host = xinan_host_;}

	final JDZZXYYBLoginXINAN host;

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 6:
			ToastMaker.makeText(host.getContext(), 
					host.getContext().getResources().getString(R.string.login_first), 
					4000, 1)
					.show();
			break;
		}
		super.handleMessage(msg);
	}
}
