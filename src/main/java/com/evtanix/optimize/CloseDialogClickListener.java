/*
 * Dialog button handler that dismisses the dialog passed to onClick, whichever button was pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final WeituoFirstPage page;

    public CloseDialogClickListener(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
