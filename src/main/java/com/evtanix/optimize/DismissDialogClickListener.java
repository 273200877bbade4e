package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.firstpage.qs.ServiceCenterQs;

public class DismissDialogClickListener implements View.OnClickListener {

    final ServiceCenterQs owner;

    final Dialog dialog;

    public DismissDialogClickListener(ServiceCenterQs owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog on click and does nothing when no dialog was given.
     */
    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
