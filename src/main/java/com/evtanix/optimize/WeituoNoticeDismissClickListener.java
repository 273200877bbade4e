package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPage;

/**
 * Closes the dialog with dismiss(), so the dialog's cancel listener does not fire.
 */
public class WeituoNoticeDismissClickListener implements View.OnClickListener {
    final WeituoFirstPage page;
    final Dialog dialog;

    public WeituoNoticeDismissClickListener(WeituoFirstPage page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
