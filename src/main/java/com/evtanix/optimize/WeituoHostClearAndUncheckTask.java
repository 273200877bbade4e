/*
 * Run as a task against a WeituoHost, it hands the given input view to the host's
 * handleFocusedView and then unticks the host's save-account checkbox.
 */
package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostClearAndUncheckTask implements Runnable {
    final WeituoHost host;
    final EditText inputView;

    public WeituoHostClearAndUncheckTask(WeituoHost weituoHost, EditText editText) {
        this.host = weituoHost;
        this.inputView = editText;
    }

    @Override
    public void run() {
        WeituoHost.handleFocusedView(this.host, this.inputView);
        WeituoHost.getSaveAccountCb(this.host).setChecked(false);
    }
}
