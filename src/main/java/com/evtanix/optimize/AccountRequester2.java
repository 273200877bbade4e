package com.evtanix.optimize;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs in the user's stored accounts one after the other (AccountManager2.requestAccounts): each
 * login's result goes to the login callback and starts the next; after the last one the request
 * callback is told.
 */
public class AccountRequester2 {

	public void request(Context context, ArrayList<AccountInfo3> accounts, LoginCallback loginCallback,
			RequestCallback requestCallback) {
		next(LoginManager.getInstance(context), new ArrayList<AccountInfo3>(accounts), loginCallback,
				requestCallback);
	}

	private void next(final LoginManager manager, final List<AccountInfo3> remaining,
			final LoginCallback loginCallback, final RequestCallback requestCallback) {
		if (remaining.isEmpty()) {
			if (requestCallback != null) {
				requestCallback.afterMultiAccountLogin();
			}
			return;
		}
		AccountInfo3 account = remaining.remove(0);
		manager.login(new LoginCallback() {
			@Override
			public void onLoginResult(AccountInfo3 result) {
				if (loginCallback != null) {
					loginCallback.onLoginResult(result);
				}
				next(manager, remaining, loginCallback, requestCallback);
			}
		}, account);
	}
}
