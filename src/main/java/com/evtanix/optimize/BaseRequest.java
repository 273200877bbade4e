package com.evtanix.optimize;

/**
 * Base of the small requesters of the trading pages: registered in {@link RequestRegistry} when
 * made, it sends under {@link #instanceId} and ignores replies unless it overrides
 * {@link #receive(Response)}.
 */
public abstract class BaseRequest implements DataReceiver {
	protected int instanceId = -1;

	protected BaseRequest() {
		try {
			instanceId = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			Logger.logError("BaseRequest", e.getMessage());
		}
	}

	@Override
	public void receive(Response response) {
	}
}
