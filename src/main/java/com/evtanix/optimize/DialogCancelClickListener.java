/*
 * View click handler that cancels a dialog given at construction.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class DialogCancelClickListener implements View.OnClickListener {
    final WeituoFirstPage page;
    final Dialog dialog;

    public DialogCancelClickListener(WeituoFirstPage page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancel() is used rather than dismiss(), so the dialog's OnCancelListener runs as well as
        // its dismiss listener.
        this.dialog.cancel();
    }
}
