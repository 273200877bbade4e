/*
 * Click handler that hands every click on its view to the login screen's static handleLoginClick
 * for the host it was built with.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.JDZZXYYBLoginXINAN;

public class XiNanLoginClickListener implements View.OnClickListener{
	
	public  XiNanLoginClickListener(final JDZZXYYBLoginXINAN host) {
		this.host = host;
	}

	final JDZZXYYBLoginXINAN host;
	
	@Override
	public void onClick(View arg0) {

		JDZZXYYBLoginXINAN.handleLoginClick(host);
	}
	
}
