package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.SxzlXinanRedemption;

/**
 * OK of the redemption confirmation: sends the redemption (3026/20285) and closes.
 */
public class RedemptionConfirmListener implements View.OnClickListener {

    static final int FRAME_ID = 3026;
    static final int PAGE_ID = 20285;

    final SxzlXinanRedemption page;
    final Dialog dialog;

    public RedemptionConfirmListener(SxzlXinanRedemption page, Dialog dialog) {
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
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, instanceId, page.getRequsetText());
        dialog.dismiss();
    }
}
