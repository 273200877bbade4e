package com.evtanix.optimize;

/**
 * Data the client works out once at start ({@link InitTask}) for its requests: the client
 * information text (screen, versions, channel, device ids: {@link ParamParser#buildQueryString()})
 * that goes with the session login.
 */
public class DataCenter {
	private static final DataCenter instance = new DataCenter();

	private volatile String clientInfo;

	private DataCenter() {
	}

	public static DataCenter getInstance() {
		return instance;
	}

	/** The client information text, null until InitTask has run. */
	public String getClientInfo() {
		return clientInfo;
	}

	void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}
}
