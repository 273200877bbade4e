/*
 * Dialog button listener that dismisses the dialog on any button press, whatever the which value.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpQuery;

public class DbpDialogDismissListener implements DialogInterface.OnClickListener {
    final RzrqDbpQuery page;

    public DbpDialogDismissListener(RzrqDbpQuery page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
