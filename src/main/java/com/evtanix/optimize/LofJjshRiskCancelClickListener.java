package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjsh;

public class LofJjshRiskCancelClickListener implements View.OnClickListener {
    final LOFjjsh host;
    final Dialog dialog;
    public LofJjshRiskCancelClickListener(LOFjjsh host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses; no request is sent and no page state changes.
        dialog.dismiss();
    }
}
