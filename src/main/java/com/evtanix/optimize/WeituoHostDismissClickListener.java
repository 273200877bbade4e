/*
 * Closes the dialog it was built with when clicked. If it was built with a null dialog, the click
 * does nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostDismissClickListener implements View.OnClickListener {
    final WeituoHost host;
    final Dialog dialog;

    public WeituoHostDismissClickListener(WeituoHost weituoHost, Dialog dialog) {
        this.host = weituoHost;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
