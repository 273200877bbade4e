/*
 * Value query that AppointmentRefreshTask.request() schedules second, at 30 ms. It sends the
 * task's registry id, which is -1 if the lookup failed.
 */
package com.evtanix.optimize;

class ValueQueryTask implements Runnable
{

	final AppointmentRefreshTask owner;

	ValueQueryTask(AppointmentRefreshTask task)
	{
		owner = task;
	}

	@Override
	public void run()
	{
		RequestDispatcher.sendRequestDefault(2648, 22411, AppointmentRefreshTask.getValue(owner), null);
	}
}
