package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.UserCenterForZheshang;

public class ZheshangUserInfo {
    final UserCenterForZheshang userCenter;
	/**
	 * 用户名称
	 */
	public String userName;
	public String userAccount;
	/**
	 * 用户ID
	 */
	public String userId;
	public ZheshangUserInfo(UserCenterForZheshang userCenter) {
		super();
		this.userCenter = userCenter;
	}
	   
}
