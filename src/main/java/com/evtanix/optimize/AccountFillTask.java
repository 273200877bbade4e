/*
 * Fills the login form from a saved account when run. It closes the account popup and writes the
 * account's user id. It then fills or clears the stored password field and sets its checkbox to
 * match.
 */
package com.evtanix.optimize;

import com.evtanix.android.view.HXSwitchButton;
import com.evtanix.android.weituo.component.WeituoLogin;

class AccountFillTask implements Runnable {
	final AccountTouchListener listener;

	AccountFillTask(AccountTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		WeituoLogin.accessAccountPopup(this.listener.adapter.login).dismiss();
		this.listener.adapter.login.accountEdit.setText(this.listener.account.userId);
		// "".endsWith(x) is true only when x is empty, so this branch covers a null or empty
		// stored value.
		if (this.listener.account.loginName == null || "".endsWith(this.listener.account.loginName)) {
			WeituoLogin.accessComPasswordEdit(this.listener.adapter.login).setText("");
			WeituoLogin.accessComPasswordCheckBox(this.listener.adapter.login).setChecked(false);
		} else {
			WeituoLogin.accessComPasswordEdit(this.listener.adapter.login).setText(this.listener.account.loginName);
			WeituoLogin.accessComPasswordCheckBox(this.listener.adapter.login).setChecked(true);
		}
		((HXSwitchButton) WeituoLogin.accessComPasswordCheckBox(this.listener.adapter.login)).invalidate();
	}
}
