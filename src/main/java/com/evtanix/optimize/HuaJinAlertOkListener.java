package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * OK of the Huajin home page's alert: closes it.
 */
public class HuaJinAlertOkListener implements View.OnClickListener {

    final ShowAlertRunnable owner;
    final Dialog dialog;

    public HuaJinAlertOkListener(ShowAlertRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
