/*
 * Sends 2601, 1808 through sendPacketFlags under a freshly registered id. The reply rebuilds the
 * manager's position list and quote request, and then this receiver unregisters.
 */
package com.evtanix.optimize;

public class SecondPageCallback implements DataReceiver {

	final CapitalManager manager;

	public SecondPageCallback(CapitalManager manager) {
		this.manager = manager;
	}

	@Override
	public void receive(Response msg) {
		manager.refreshStockList(msg, null, false);
		RequestRegistry.unregister(this);
	}

	@Override
	public void request()  {
		try {
			RequestDispatcher.sendPacketFlags(2601, 1808, RequestRegistry.register(this), "", true, false);
		} catch (RequestException re) {
			re.printStackTrace();
		}
	}
}
