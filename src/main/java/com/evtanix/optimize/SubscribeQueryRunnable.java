/*
 * When run, sends 2633 with id 20610 and an empty body, using the instance id of the handler's
 * page.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.cnjj.CNJJjjsg;

class SubscribeQueryRunnable implements Runnable {

	
	final CnjjSubscribeHandler handler;
	
	SubscribeQueryRunnable(CnjjSubscribeHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
    	RequestDispatcher.sendRequestDefault(2633, 
				20610,
				CNJJjjsg.getInstanceId(handler.page), "");
    }
}
