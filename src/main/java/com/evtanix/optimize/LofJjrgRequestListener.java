/*
 * On click, sends request 2633 with the data "reqtype=262144" to the LOFjjrg page's current submit
 * page id, then dismisses the given dialog. The id is read at click time, so a switch made by
 * message 8 in LofJjrgMessageHandler is picked up.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjrg;

public class LofJjrgRequestListener implements View.OnClickListener {
    private final LOFjjrg fjjrg;
    private final Dialog dialog;

    public LofJjrgRequestListener(LOFjjrg fjjrg, Dialog dialog) {
        this.fjjrg = fjjrg;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        RequestDispatcher.sendRequestDefault(2633,
                LOFjjrg.getSubmitPageId(this.fjjrg),
                LOFjjrg.getInstanceId(this.fjjrg),
                "reqtype=262144");
        dialog.dismiss();
    }
}
