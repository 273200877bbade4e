package com.evtanix.optimize;

/** Told when the logins of all the user's accounts are done (AccountManager2.requestAccounts). */
public interface RequestCallback {
	void afterMultiAccountLogin();
}
