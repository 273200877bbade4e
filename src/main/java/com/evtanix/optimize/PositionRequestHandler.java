/*
 * Sends the position request and handles the reply: the reply goes to the owning PositionPage,
 * which is then handed to a FirstPageCallback. In session index 4, a reply that is empty or not a
 * FundResponse instead triggers a request for today's date.
 */
package com.evtanix.optimize;

public class PositionRequestHandler implements DataReceiver {
	final PositionPage owner;

	public PositionRequestHandler(PositionPage delegator) {
		this.owner = delegator;
	}

	@Override
	public void receive(Response message) {
		// 取消注册
		RequestRegistry.unregister(this);
		TradeDateCache tradeDateCache = TradeDateCache.getInstance();
		int session = tradeDateCache.getSessionIndex();
		// On either path, onDataUpdated runs before currentResponse is set and before the callback
		// request starts.
		if (session == 4) {
			// 有返回数据且count > 0
			if (message instanceof FundResponse && ((FundResponse) message).getCount() > 0) {
				owner.onDataUpdated(message);
				owner.currentResponse = message;
				FirstPageCallback handler = new FirstPageCallback(owner);
				handler.request();
			}
			// 重新取相关日期的数据
			else {
				String tradeDateString = tradeDateCache.getTodayDate(true);
				PositionDataRequest request = new PositionDataRequest(owner);
				request.requestByDate(tradeDateString);
			}
		} else {
			owner.onDataUpdated(message);
			owner.currentResponse = message;
			FirstPageCallback handler = new FirstPageCallback(owner);
			handler.request();
		}
	}

	@Override
	public void request() {
		try {
			// The handler registers itself to get the id sent with the packet; a RequestException
			// is only printed and nothing is retried.
			RequestDispatcher.sendPacketFlags(2609, 1810, RequestRegistry.register(this),
					"", true, false);
		} catch (RequestException e) {
			e.printStackTrace();
		}
	}
}
