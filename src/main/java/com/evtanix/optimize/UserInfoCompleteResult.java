/*
 * Plain holder for the title, message, code and handled flag that the receiver passes to the
 * handler. The handled flag starts false.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.UserInfoComplete;

public class UserInfoCompleteResult {
	
	final UserInfoComplete owner;
	
	UserInfoCompleteResult(UserInfoComplete owner) {
		this.owner = owner;
		this.handled = false;
	}
	
	public String title;
	public String message;
	public String code;
	public boolean handled;
	
}
