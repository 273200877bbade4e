/*
 * Closes the dialog when any of its buttons is clicked; which button it was does not matter.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanEdxxQuery;

public class EdxxQueryDialogClickListener implements DialogInterface.OnClickListener {
    final MicroLoanEdxxQuery query;

    public EdxxQueryDialogClickListener(MicroLoanEdxxQuery query) {
        this.query = query;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
