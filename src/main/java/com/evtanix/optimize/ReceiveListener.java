package com.evtanix.optimize;

/** Gets the replies of a {@link BaseRequest} made on its behalf. */
public interface ReceiveListener {
	void receiveData(Response response, BaseRequest request);
}
