/*
 * Fills the account field and hands the input view to the host's handleFocusedView, then ticks the
 * host's save-account checkbox. WeituoHostClearAndUncheckTask does the reverse for the checkbox.
 */
package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostFillAndCheckTask implements Runnable {
    final WeituoHost host;
    final EditText accountEdit;
    final String account;
    final EditText inputView;

    public WeituoHostFillAndCheckTask(WeituoHost weituoHost, EditText accountEditText, String acctNo, EditText inputView) {
        this.host = weituoHost;
        this.accountEdit = accountEditText;
        this.account = acctNo;
        this.inputView = inputView;
    }

    @Override
    public void run() {
        this.accountEdit.setText(this.account);
        WeituoHost.handleFocusedView(this.host, this.inputView);
        // The box is ticked last, after the text and the focus handling.
        WeituoHost.getSaveAccountCb(this.host).setChecked(true);
    }
}
