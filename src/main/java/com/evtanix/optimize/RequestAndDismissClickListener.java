/*
 * Dialog button handler that asks the host page to request, sets the dispatcher's network flag to
 * true, and only then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjsh;

public class RequestAndDismissClickListener implements View.OnClickListener {
    final LOFjjsh host;
    final Dialog dialog;
    public RequestAndDismissClickListener(LOFjjsh host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.request();
        RequestDispatcher.setNetworkFlag(true);
        dialog.dismiss();
    }
}
