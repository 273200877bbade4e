package com.evtanix.optimize;

/**
 * The deals of one trade date for a capital page (the history deal query, frame 2611 page 20509,
 * reqctrl 2032, start and end date in controls 36633 and 36634): the reply goes to the page's
 * onDataUpdated and becomes its current response.
 */
public class PositionDataRequest extends BaseRequest {
	private final CapitalManager owner;
	private String date;

	public PositionDataRequest(CapitalManager owner) {
		this.owner = owner;
	}

	/** Asks for the deals of the date (yyyyMMdd). */
	public void requestByDate(String date) {
		this.date = date;
		request();
	}

	@Override
	public void request() {
		if (date == null) {
			return;
		}
		RequestDispatcher.sendRequestDefault(2611, 20509, instanceId, "reqctrl=2032\r\nctrlcount=2\r\nctrlid_0=36633\r\nctrlvalue_0="
				+ date + "\r\nctrlid_1=36634\r\nctrlvalue_1=" + date);
	}

	@Override
	public void receive(Response response) {
		RequestRegistry.unregister(this);
		owner.onDataUpdated(response);
		owner.currentResponse = response;
		new FirstPageCallback(owner).request();
	}
}
