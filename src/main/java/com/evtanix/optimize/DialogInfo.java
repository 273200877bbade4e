/*
 * Plain mutable holder for a title, a message and a button text, with no checks on any of them. A
 * field that is never set stays null when it is read.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;

public class DialogInfo {

	final KFSJJxzxy host;
	private String title;
	private String message;
	private String buttonText;

	public DialogInfo(KFSJJxzxy tzjhactivity) {
		this.host = tzjhactivity;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}
}
