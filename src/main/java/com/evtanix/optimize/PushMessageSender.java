/*
 * Starts a background fetch of the first history page for the current phone number, and does
 * nothing when there is no phone number.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageList;

public class PushMessageSender {
	
	PushRequestParams request;
	
	public void sendPushRequest() {
		// 提取手机号
		String phoneNum = PushMessageList.getPhoneNum();
		if (phoneNum == null) return;
		
		request = new PushRequestParams(phoneNum, PushMessageList.getDate(),
				1, "", "", "-1");
		request.pageNo = String.valueOf(1);
		ThreadPool.getScheduler().execute(new PushMessageFetchTask(this));
    }
}
