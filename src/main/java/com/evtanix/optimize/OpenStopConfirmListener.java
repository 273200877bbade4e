package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * OK of the open/stop confirmation: sends the open/stop (3022/20282) or, in reserve-modify mode,
 * the reserve change (3022/20284), then closes.
 */
public class OpenStopConfirmListener implements View.OnClickListener {

    static final int FRAME_ID = 3022;
    static final int PAGE_OPEN_STOP = 20282;
    static final int PAGE_MODIFY = 20284;

    final SxzlXinanOpenAndStop page;
    final Dialog dialog;

    public OpenStopConfirmListener(SxzlXinanOpenAndStop page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int instanceId = -1;
        try {
            instanceId = RequestRegistry.getInstanceId(page);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        if (SxzlXinanOpenAndStop.isModifyMode(page)) {
            RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_MODIFY, instanceId, page.getModifyRequsetText());
        } else {
            RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_OPEN_STOP, instanceId, page.getRequsetText());
        }
        dialog.dismiss();
    }
}
