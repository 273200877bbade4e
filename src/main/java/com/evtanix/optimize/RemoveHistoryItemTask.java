/*
 * Removes a saved account. It clears the account field when that field shows the account's user
 * id, and refreshes the account list only when the manager reports a removal.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;

class RemoveHistoryItemTask implements Runnable {
	final HistoryItemClickListener listener;

	RemoveHistoryItemTask(HistoryItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The comparison is exact, so a field that differs in any character stays filled.
		if (this.listener.account.userId.equals(this.listener.adapter.login.accountEdit.getText().toString())) {
			this.listener.adapter.login.accountEdit.setText("");
		}
		if (WeituoLogin.accessWeituoInfoManager(this.listener.adapter.login).removeAccount(this.listener.account)) {
			WeituoLogin.accessAccountAdapter(this.listener.adapter.login).notifyDataSetChanged();
		}
	}
}
