/*
 * Click handler for one account row. It does not remove the account inside the click; it posts a
 * RemoveHistoryItemTask through the login's post instead.
 */
package com.evtanix.optimize;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {
	final AccountListAdapter adapter;
	final WeituoAccountInfo account;

	HistoryItemClickListener(AccountListAdapter adapter, WeituoAccountInfo account) {
		this.adapter = adapter;
		this.account = account;
	}

	@Override
	public void onClick(View view) {
		this.adapter.login.post(new RemoveHistoryItemTask(this));
	}
}
