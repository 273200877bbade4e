package com.evtanix.optimize;

/** Holds the trading session of the account logged in, null when none (see AccountManager2). */
public final class TradeSessionManager {
	private static final TradeSessionManager instance = new TradeSessionManager();

	private volatile TradeSessionInfo sessionInfo;

	private TradeSessionManager() {
	}

	public static TradeSessionManager getInstance() {
		return instance;
	}

	public TradeSessionInfo getSessionInfo() {
		return sessionInfo;
	}

	/** Sets the session at a trading login, null at its logout. */
	public void setSessionInfo(TradeSessionInfo sessionInfo) {
		this.sessionInfo = sessionInfo;
	}
}
