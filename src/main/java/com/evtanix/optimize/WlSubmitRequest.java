/*
 * Sends a three-field submit with entrust type, stock code and quantity as 3125, 2102 and 2219,
 * under the layout's frame id with 22437, registered as its own reply receiver. receive expects a
 * MessageResponse: count 3004 triggers the layout's success handling, and the reply text is then
 * shown as a message dialog.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjListLayoutLForWL;

class WlSubmitRequest implements DataReceiver {

	final WlSubmitCallback params;
	
	
	
	WlSubmitRequest(WlSubmitCallback params) {
		this.params = params;
	}

	private int getRequestId(){
		int requestId;
		try {
			requestId = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
			requestId = -1;
		}
		return requestId;
	}
	
	@Override
	public void request() {
		String request = "ctrlcount=3\nctrlid_0=3125\nctrlvalue_0="+params.entrustType+"\nctrlid_1=2102\nctrlvalue_1="
				+params.stockCode+"\nctrlid_2=2219\nctrlvalue_2="+params.quantity;
		RequestDispatcher.sendRequestDefault(FjjjListLayoutLForWL.getFrameId(params.layout), 22437, getRequestId(), request);
	}

	@Override
	public void receive(Response msg) {
		MessageResponse entry = (MessageResponse) msg;
		if(entry.getCount() == 3004){
			FjjjListLayoutLForWL.handleSubmitSuccess(params.layout);
		}
		String message = ((MessageResponse)msg).getUrl();
		
		// Posting through the layout view runs the dialog on the UI thread.
		params.layout.post(new ShowMessageRunnable(this , message));
	}

}
