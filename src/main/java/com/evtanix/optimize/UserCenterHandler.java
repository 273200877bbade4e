/*
 * Handler that applies user data to the user center page on its looper's thread: message 0 carries
 * a ZheshangUserInfo for updateUserInfo, and other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.zheshang.UserCenterForZheshang;

public class UserCenterHandler extends Handler {
    final UserCenterForZheshang userCenter;

	public UserCenterHandler(UserCenterForZheshang userCenter) {
		super();
		this.userCenter = userCenter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				userCenter.updateUserInfo((ZheshangUserInfo)msg.obj);
				break;
	
			default:
				break;
		}
	}

}
