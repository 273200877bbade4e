/*
 * Header query that AppointmentRefreshTask.request() schedules first. Unlike the other two
 * queries, it sends the screen's instance id rather than the refresh task's registry id.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;

class HeaderRefreshTask implements Runnable
{

	final AppointmentRefreshTask owner;

	HeaderRefreshTask(AppointmentRefreshTask task)
	{
		owner = task;
	}

	@Override
	public void run()
	{
		RequestDispatcher.sendRequestDefault(2645, 22410, WeituoAppointmenStockToBank.getInstanceId(owner.bank), null);
	}
}
