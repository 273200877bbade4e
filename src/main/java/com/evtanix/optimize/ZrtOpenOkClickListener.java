package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrzZrtYdzgkt;

class ZrtOpenOkClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ZrtOpenConfirmDialogTask parent;
    ZrtOpenOkClickListener(ZrtOpenConfirmDialogTask task, Dialog dialog) {
        this.parent = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request goes out before the dismiss. It carries the owner's instance id and the
        // task's extra string.
        RequestDispatcher.sendRequestDefault(RzrzZrtYdzgkt.FRAME_ZRT, RzrzZrtYdzgkt.PAGE_OPEN, RzrzZrtYdzgkt.getInstanceId(this.parent.owner), this.parent.extra);
        this.dialog.dismiss();
    }
}
