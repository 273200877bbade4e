package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;

public class QueryDialogDismissListener implements DialogInterface.OnClickListener {
    final HbjjWtQuery query;

    public QueryDialogDismissListener(HbjjWtQuery query) {
        this.query = query;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only closes the dialog; the clicked button index is ignored.
        dialogInterface.dismiss();
    }
}
