package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.XinguShengou;

public class XinguShengouConfirmListener implements DialogInterface.OnClickListener {
    final XinguShengou owner;

    public XinguShengouConfirmListener(XinguShengou owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String codes = XinguShengou.getCodeValue(owner);
        // Sends the order text the page stored when 申购 was pressed, and then closes the dialog.
        RequestDispatcher.sendRequestDefault(3055, 1835, owner.getInstanceId(), codes);
        dialogInterface.dismiss();
    }
}
