/*
 * Fetches capital data for a CapitalManager. request registers this receiver and sends 2601, 1807,
 * using sendPacketFlags instead of sendRequestDefault when wt_firstpage_data_request_inbg is
 * non-zero. receive stores the capital values, starts a SecondPageCallback and unregisters this
 * receiver.
 */
package com.evtanix.optimize;

public class FirstPageCallback implements DataReceiver {

	final CapitalManager manager;

	public FirstPageCallback(CapitalManager manager) {
		this.manager = manager;
	}

	@Override
	public void receive(Response msg) {
		manager.refreshCapital(msg, null, false);
		new SecondPageCallback(manager).request();
		RequestRegistry.unregister(this);
	}

	@Override
	public void request()  {
		try {
			int rid = RequestRegistry.register(this);
			if (RequestDispatcher.getSettings().getInt("wt_firstpage_data_request_inbg", 0) == 0) {
				RequestDispatcher.sendRequestDefault(2601, 1807, rid, "");
			} else {
				RequestDispatcher.sendPacketFlags(2601, 1807, rid, "", true, false);
			}
		} catch (RequestException re) {
			re.printStackTrace();
		}
	}
}
