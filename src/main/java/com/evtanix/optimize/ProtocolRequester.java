/*
 * Builds and sends the requests for the auto-exercise agreement: submit through request(), query,
 * cancel, and raw calls through send(). Every request reads the owner's OptionInfo, and the submit
 * and query requests also read the selected strategy, so the caller must fill these before
 * calling. Responses come back through receive() and are passed to the owner's handler as numbered
 * messages.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

public class ProtocolRequester implements DataReceiver {

	final StockOptionXQAuto owner;
	
	public ProtocolRequester(StockOptionXQAuto owner) {
		this.owner = owner;
	}

	/**
	 * Registers this object to receive the coming response. Returns -1 after printing the stack
	 * trace when registration throws.
	 */
	private int getRequestId() {
		int requestId = -1;
		try {
			requestId = RequestRegistry.register(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return requestId;
	}
	
	@Override
	public void receive(Response obj) {
		// Passes the response unchanged to the owner's handler, as message 3 for a MessageResponse
		// and message 1 for a FundResponse. Other response types are dropped.
		if (obj instanceof MessageResponse) {
			Message msg = Message.obtain();
			msg.obj = obj;
			msg.what = 3;
			StockOptionXQAuto.getHandler(this.owner).sendMessage(msg);
		} else if (obj instanceof FundResponse) {
			Message msg = Message.obtain();
			msg.obj = obj;
			msg.what = 1;
			StockOptionXQAuto.getHandler(this.owner).sendMessage(msg);
		}
	}

	/**
	 * Each send registers again, so every request gets its own id. When the id is -1, nothing is
	 * sent.
	 */
	public void send(int action, int function, String param) {
		int requestId = getRequestId();
		if (requestId == -1) {
			return;
		}
		RequestDispatcher.sendRequestDefault(action, function, requestId, param);
	}
	
	@Override
	public void request() {

		// The parameter string is newline-separated: ctrlcount first, then ctrlid_i/ctrlvalue_i
		// pairs. A null field concatenates as the text "null". The strategy index must be within
		// the strategies array, or this throws.
		send(3619,
				22031, 
				"ctrlcount=4" +    
				"\nctrlid_0=2102" +  
				"\nctrlvalue_0=" + StockOptionXQAuto.getOptionInfo(this.owner).optionMarket +  
				"\nctrlid_1=3015" +  
				"\nctrlvalue_1=" + StockOptionXQAuto.getOptionInfo(this.owner).strategyValue + //策略值 
				"\nctrlid_2=3029" +  
				"\nctrlvalue_2=" + StockOptionXQAuto.getStrategies(this.owner)[StockOptionXQAuto.getStrategyIndex(this.owner)] +  //策略 
				"\nctrlid_3=3016" +  
				"\nctrlvalue_3=" + StockOptionXQAuto.getOptionInfo(this.owner).optionCode + 
				"");  
		
	}

	/**
	 * Sends the same four controls as request() plus a fifth, ctrlid 3916, which carries
	 * extraValue.
	 */
	public void sendQuery() {
		send(3619,
				22030, 
				"ctrlcount=5" +
				"\nctrlid_0=2102" + 
				"\nctrlvalue_0=" + StockOptionXQAuto.getOptionInfo(this.owner).optionMarket + 
				"\nctrlid_1=3015" + 
				"\nctrlvalue_1=" + StockOptionXQAuto.getOptionInfo(this.owner).strategyValue + //策略值 
				"\nctrlid_2=3029" +
				"\nctrlvalue_2=" + StockOptionXQAuto.getStrategies(this.owner)[StockOptionXQAuto.getStrategyIndex(this.owner)] + //策略 
				"\nctrlid_3=3016" +
				"\nctrlvalue_3=" + StockOptionXQAuto.getOptionInfo(this.owner).optionCode + 
				"\nctrlid_4=3916" +
				"\nctrlvalue_4=" + StockOptionXQAuto.getOptionInfo(this.owner).extraValue);
	}

	/**
	 * Uses the same five ids as sendQuery but leaves the first four values empty, so only
	 * extraValue from OptionInfo is sent.
	 */
	public void sendCancel() {
		send(3619,
				22032, 
				"ctrlcount=5" +
				"\nctrlid_0=2102" + 
				"\nctrlvalue_0=" + 
				"\nctrlid_1=3015" + 
				"\nctrlvalue_1=" + 
				"\nctrlid_2=3029" +
				"\nctrlvalue_2=" + 
				"\nctrlid_3=3016" +
				"\nctrlvalue_3=" + 
				"\nctrlid_4=3916" +
				"\nctrlvalue_4=" + StockOptionXQAuto.getOptionInfo(this.owner).extraValue);
	}

}
