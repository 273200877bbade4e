/*
 * Click listener that submits, through RequestDispatcher, a RequestPacket with the fixed code
 * 3417, which it also passes as the RuntimeParam value. It then dismisses the dialog it belongs
 * to.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanPageNavi;

public class PageNaviPayClickListener implements View.OnClickListener {
    final WeituoMicroloanPageNavi navi;
    final Dialog dialog;

    public PageNaviPayClickListener(WeituoMicroloanPageNavi navi, Dialog dialog) {
        this.navi = navi;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        RequestPacket req = new RequestPacket(0, 3417);
        req.setParam(new RuntimeParam(5, Integer.valueOf(3417)));
        RequestDispatcher.submitTask(req);

        // The request is submitted before this null check, so it goes out even when no dialog was
        // given.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
