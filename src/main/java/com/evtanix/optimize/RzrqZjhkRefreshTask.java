/*
 * Runnable, scheduled by the refresh scheduler, that asks the host's quote component to send a
 * refresh request. It does so only when the quote layout exists and is visible.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZjhk;

/**
 * RzrqZjhk 页面的定时刷新任务
 *
 */
class RzrqZjhkRefreshTask implements Runnable {
	
	final RzrqZjhkRefreshScheduler owner;
	
	RzrqZjhkRefreshTask(RzrqZjhkRefreshScheduler scheduler) {
		owner = scheduler;
	}
	
	@Override
	public void run() {
		if (RzrqZjhk.getQuoteLayout (owner.host)!= null
				&& RzrqZjhk.getQuoteLayout (owner.host).getVisibility() == View.VISIBLE) {
			RzrqZjhk.getQuoteComponent (owner.host) .sendRefreshRequest() ;
		}
	}

}
