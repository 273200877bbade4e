/*
 * Runnable that shows the host's message dialog with the text last stored in
 * JDZWysjXiNan.errorMessage, such as by the rate loader or the submit runnable.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

public class XiNanShowMsgRunnable implements Runnable{
	
	public XiNanShowMsgRunnable(JDZWysjXiNan host) {
		this.host = host;
	}

	final JDZWysjXiNan host;


	@Override
	public void run() {
		host.showMsgDialog(JDZWysjXiNan.errorMessage, false);
	}
	
}
