/*
 * Status query that AppointmentRefreshTask.request() schedules last. It sends the task's registry
 * id, which is -1 if the lookup failed.
 */
package com.evtanix.optimize;

class StatusQueryTask implements Runnable
{

	final AppointmentRefreshTask owner;

	StatusQueryTask(AppointmentRefreshTask task)
	{
		owner = task;
	}

	@Override
	public void run()
	{
		RequestDispatcher.sendRequestDefault(2621, 1829, AppointmentRefreshTask.getValue(owner), null);
	}
}
