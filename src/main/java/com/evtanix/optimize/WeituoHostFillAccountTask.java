/*
 * Fills the account field with the given account number, then hands the input view to the host's
 * handleFocusedView.
 */
package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostFillAccountTask implements Runnable {
    final WeituoHost host;
    final EditText accountEdit;
    final String account;
    final EditText inputView;

    public WeituoHostFillAccountTask(WeituoHost weituoHost, EditText accountEditText, String acctNo, EditText inputView) {
        this.host = weituoHost;
        this.accountEdit = accountEditText;
        this.account = acctNo;
        this.inputView = inputView;
    }

    @Override
    public void run() {
        // The text is set first, so handleFocusedView runs with the account already in place. The
        // save-account checkbox is not touched here.
        this.accountEdit.setText(this.account);
        WeituoHost.handleFocusedView(this.host, this.inputView);
    }
}
