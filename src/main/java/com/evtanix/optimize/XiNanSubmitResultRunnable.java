/*
 * Posted by XiNanSubmitRunnable with the server's code and message; it clears the login, then
 * shows either a fixed acceptance text or the server's message.
 */
package com.evtanix.optimize;

class XiNanSubmitResultRunnable implements Runnable{
	
	XiNanSubmitResultRunnable(XiNanSubmitRunnable adapter, int code, String message) {
		this.outer = adapter;
		this.code = code;
		this.message = message;
	}

	final XiNanSubmitRunnable outer;
	final int code;
	final String message;

	@Override
	public void run() {
		AccountManager.getInstance().clearLogin();
		// Example: code 1 shows the fixed text with flag true, while code 0 or -1 shows the server
		// message with flag false.
		if (code > 0) {outer.host.showMsgDialog("您的申请书已提交审核，审核无误将于2个工作日内生效。", true);}
		else {outer.host.showMsgDialog(message, false);}
		
	}
	
}
