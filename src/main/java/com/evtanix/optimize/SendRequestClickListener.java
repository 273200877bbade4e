/*
 * Dialog button handler that sends one fixed request, codes 2633 and 22240 with body
 * "reqtype=262144", under the page's instance id, then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjsh;

public class SendRequestClickListener implements View.OnClickListener {
    final LOFjjsh host;
    final Dialog dialog;
    public SendRequestClickListener(LOFjjsh host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RequestDispatcher.sendRequestDefault(2633, 22240, LOFjjsh.getPageInstanceId(host), "reqtype=262144");
        dialog.dismiss();
    }
}
