/*
 * One-shot query that registers itself as a reply receiver and sends a control request carrying
 * one or two field values. It relays the reply to a Handler, and receive wraps the Response in a
 * Message tagged with the caller's what code so the handler can tell replies apart.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

final class ControlRequest implements DataReceiver{

	final Handler handler;
	final int messageWhat;
	final String[] params;
	
	ControlRequest(int messageWhat , Handler handler, String[] params) {
		this.messageWhat = messageWhat;
		this.handler = handler;
		this.params = params;
	}

	protected int getRequestId() {
		int requestId;
		try {
			// Registers this object as the reply receiver. If allocation fails, -1 is returned and
			// request() sends nothing.
			requestId = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
			requestId = -1;
		}
		return requestId;
	}

	@Override
	public void receive(Response msg) {
	    Message message = Message.obtain();
	    message.what = messageWhat;
	    message.obj = msg;
	    handler.sendMessage(message);
	}

	@Override
	public void request() {
		int requestId = getRequestId();
		if(requestId == -1){
			return;
		}
		// With exactly one param only field 2102 is sent; any other count needs at least two
		// params, which fill fields 2102 and 3619.
		if(params.length == 1){
			String request = "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0="+params[0];
			RequestDispatcher.sendRequestDefault(2682, 22426, requestId, request);
		}else{
			String request = "ctrlcount=2\nctrlid_0=2102\nctrlvalue_0="+params[0]+
					"\nctrlid_1=3619\nctrlvalue_1="+params[1];
			RequestDispatcher.sendRequestDefault(2682, 22426, requestId, request);
		}
	}
}
