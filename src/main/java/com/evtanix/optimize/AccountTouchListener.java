/*
 * Turns any touch on an account row into an AccountFillTask posted to the login view; the task
 * gets this listener so it can reach both the adapter and the account.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

class AccountTouchListener implements View.OnTouchListener {
    final AccountListAdapter adapter;
    final WeituoAccountInfo account;

    AccountTouchListener(AccountListAdapter accountListAdapter, WeituoAccountInfo yybInfo) {
        this.adapter = accountListAdapter;
        this.account = yybInfo;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.adapter.login.post(new AccountFillTask(this));
        // Returning true consumes the event, so the view gets no further handling for that touch.
        return true;
    }
}
