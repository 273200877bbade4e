package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoFirstPage;

/**
 * Dialog button handler that closes the dialog and does nothing else.
 */
public class RzrqLoginCancelClickListener implements DialogInterface.OnClickListener {
    final WeituoFirstPage page;

    public RzrqLoginCancelClickListener(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
