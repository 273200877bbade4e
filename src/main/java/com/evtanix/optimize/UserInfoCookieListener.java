/*
 * Callback that receives the user info cookie string on each update notification.
 */
package com.evtanix.optimize;

public interface UserInfoCookieListener {
	public void notityUserInfoCookieUpdate(String cookie);
}
