package com.evtanix.optimize;

import android.view.View;

/**
 * Click on an account history row. The removal is posted to the login view rather than run inside
 * the click.
 */
class HistoryItemClickListener implements View.OnClickListener {
	final AccountListAdapter adapter;
	final AccountInfo3 account;

	HistoryItemClickListener(AccountListAdapter adapter, AccountInfo3 account) {
		this.adapter = adapter;
		this.account = account;
	}

	@Override
	public void onClick(View view) {
		this.adapter.login.post(new RemoveHistoryItemTask(this));
	}
}
