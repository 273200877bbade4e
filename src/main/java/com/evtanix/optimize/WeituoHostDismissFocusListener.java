/*
 * When a dialog is dismissed, hides the host's custom soft keyboard if the host has one at that
 * moment, so the keyboard does not outlive the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostDismissFocusListener implements DialogInterface.OnDismissListener {
    final WeituoHost host;

    public WeituoHostDismissFocusListener(WeituoHost weituoHost) {
        this.host = weituoHost;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (WeituoHost.getSoftKeyboard(this.host) != null) {
            WeituoHost.getSoftKeyboard(this.host).hideKeyboard();
        }
    }
}
