/*
 * Click listener that ignores the clicked view and submits a newly built request packet, made from
 * 0 and 3131, to the shared dispatcher.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * 点击后发送页面 3131 的请求
 *
 */
public class AppointSecuritiesClickListener implements View.OnClickListener {
	final RzrqZrtYyjrAppointSecurities securities;
	
	public AppointSecuritiesClickListener(RzrqZrtYyjrAppointSecurities rzrqZrtYyjrAppointSecurities) {
		securities = rzrqZrtYyjrAppointSecurities;
	}

	@Override
	public void onClick(View v) {
		// A fresh packet is built on each click, so no packet is shared between clicks.
		RequestDispatcher.submitTask(new RequestPacket(0, 3131));
	}

}
