/*
 * Runnable bound to the DelayedRequest whose request() schedules it on the thread pool.
 */
package com.evtanix.optimize;

class RequestTask implements Runnable {
    final DelayedRequest owner;
    
	RequestTask(DelayedRequest owner){
		this.owner = owner;
	}

	@Override
	public void run() {
	}

}
