package com.evtanix.optimize;

/** The trading session of the logged-in account: its user profile. */
public class TradeSessionInfo {
	private final UserProfile userProfile;

	public TradeSessionInfo(UserProfile userProfile) {
		this.userProfile = userProfile;
	}

	public UserProfile getUserProfile() {
		return userProfile;
	}
}
