/*
 * Drives a refresh of a WeituoAppointmenStockToBank screen: request() schedules three one-shot
 * queries on the shared scheduler, and receive() routes each reply back into the screen by its
 * type. The header query fires after 20 ms, the value query after 30 ms and the status query after
 * 70 ms, so they are sent in that order. The three futures are the only state kept between rounds,
 * and request() and cancel() both cancel them first, so a new round replaces any round still
 * waiting.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AppointmentRefreshTask extends BaseRequest
{
	private ScheduledFuture<?> future = null;
	private ScheduledFuture<?> valueFuture = null;
	private ScheduledFuture<?> headerFuture = null;
	/**
	 * Delays are in the unit below: shortDelay is used for the header query, midDelay for the
	 * value query and longDelay for the status query.
	 */
	private long shortDelay = 20;
	private long midDelay = 30;
	private long longDelay = 70;
	private TimeUnit unit = TimeUnit.MILLISECONDS;
	final WeituoAppointmenStockToBank bank;

	private AppointmentRefreshTask(WeituoAppointmenStockToBank bank)
	{
		this.bank = bank;
	}
	
	public AppointmentRefreshTask(WeituoAppointmenStockToBank bank2,
			AppointmentStockToBankRefreshTask appointmentStockToBankRefreshTask)
	{
		this(bank2);
	}

	public static int getValue(AppointmentRefreshTask task)
	{
		return task.queryValue();
	}
	
	/**
	 * Returns -1 when the registry throws RequestException, and ValueQueryTask and StatusQueryTask
	 * pass that -1 on unchanged.
	 */
	private int queryValue()
	{
		int value = -1;
		try
		{
			value = RequestRegistry.getInstanceId(this);
		}
		catch (RequestException e)
		{
			e.printStackTrace();
		}
		
		return value;
	}

	@Override
	public void request()
	{
		ValueQueryTask task1 = new ValueQueryTask(this);
		
		HeaderRefreshTask task2 = new HeaderRefreshTask(this);
		
		StatusQueryTask task3 = new StatusQueryTask(this);
		
		// Cancels the pending calls of the previous round before scheduling the next round.
		ThreadPool.cancel(valueFuture, true);
		ThreadPool.cancel(headerFuture, true);
		ThreadPool.cancel(future, true);
		
		valueFuture = ThreadPool.getScheduler().schedule(task1, midDelay, unit);
		headerFuture = ThreadPool.getScheduler().schedule(task2, shortDelay, unit);
		future = ThreadPool.getScheduler().schedule(task3, longDelay, unit);
	}

	@Override
	public void receive(Response response)
	{
		// Replies of any other type are ignored.
		if (response instanceof CtrlDataReply)
		{
			WeituoAppointmenStockToBank.handleCtrlData(bank, (CtrlDataReply) response);
		}
		else if (response instanceof FundResponse)
		{
			WeituoAppointmenStockToBank.handleResponse(bank, response);
		}
	}
	
	/**
	 * Drops this task's registration with RequestRegistry, then cancels the pending scheduled calls.
	 */
	public void cancel()
	{
		RequestRegistry.removeInstance(this);
		
		ThreadPool.cancel(valueFuture, true);
		ThreadPool.cancel(headerFuture, true);
		ThreadPool.cancel(future, true);
		
		// Clearing the references means the finished or cancelled futures are no longer held after
		// cancel().
		valueFuture = null;
		headerFuture = null;
		future = null;
	}
}
