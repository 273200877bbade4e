/*
 * Loads the option list. request() registers this receiver and sends query 22002 with one control.
 * receive() stores the parsed FundResponse rows as the owner's option list and rebuilds the
 * matching list of names. MessageResponse results go to the owner's handler as message 3.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

import java.util.ArrayList;
import java.util.List;

public class ProtocolReceiver implements DataReceiver {

	final StockOptionXQAuto owner;
	
	public ProtocolReceiver(StockOptionXQAuto owner) {
		this.owner = owner;
	}
	
	@Override
	public void receive(Response obj) {
		if (obj instanceof FundResponse) {
			StockOptionXQAuto.setOptionList(this.owner, StockOptionXQAuto.parseOptionList((FundResponse) obj));
			// The names list is created only on the first response. After that it is cleared and
			// reused, so any holder of that list sees the new names.
			if (StockOptionXQAuto.getOptionNames(this.owner) == null) {
				StockOptionXQAuto.setOptionNames(this.owner, new ArrayList<String>());
			} else {
				StockOptionXQAuto.getOptionNames(this.owner).clear();
			}
			for (OptionInfo info : StockOptionXQAuto.getOptionList(this.owner)) {
				// Each name is the market and the name joined by a space, kept in option-list
				// order, so index i refers to the same option in both lists.
				StockOptionXQAuto.getOptionNames(this.owner).add(info.optionMarket + " " + info.optionName);
			}
		} else if (obj instanceof MessageResponse) {
			Message msg = Message.obtain();
			msg.obj = obj;
			msg.what = 3;
			StockOptionXQAuto.getHandler(this.owner).sendMessage(msg);
		}
	}

	@Override
	public void request() {
		int requestId = getRequestId();
		if (requestId == -1) {
			return;
		}
		RequestDispatcher.sendRequestDefault(3619, 
				22002, 
				requestId, 
				"ctrlcount=1\nctrlid_0=34321\nctrlvalue_0=1315");
	}

	private int getRequestId() {
		// Stays -1 if registration fails, and then no request is sent.
		int requestId = -1;
		try {
			requestId = RequestRegistry.register(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return requestId;
	}
	
}
