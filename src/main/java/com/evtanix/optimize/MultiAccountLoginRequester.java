package com.evtanix.optimize;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs in the user's stored accounts one after the other (AccountManager2.requestAccounts): each
 * login's result goes to the login callback and starts the next; after the last one the request
 * callback is told.
 */
public class MultiAccountLoginRequester {

	public void request(Context context, ArrayList<WeituoAccountInfo> accounts, LoginCallback loginCallback,
			RequestCallback requestCallback) {
		next(LoginManager.getInstance(context), new ArrayList<WeituoAccountInfo>(accounts), loginCallback,
				requestCallback);
	}

	private void next(final LoginManager manager, final List<WeituoAccountInfo> remaining,
			final LoginCallback loginCallback, final RequestCallback requestCallback) {
		if (remaining.isEmpty()) {
			if (requestCallback != null) {
				requestCallback.afterMultiAccountLogin();
			}
			return;
		}
		WeituoAccountInfo account = remaining.remove(0);
		manager.login(new LoginCallback() {
			@Override
			public void onLoginResult(WeituoAccountInfo result) {
				if (loginCallback != null) {
					loginCallback.onLoginResult(result);
				}
				next(manager, remaining, loginCallback, requestCallback);
			}
		}, account);
	}
}
