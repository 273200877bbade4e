package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapital;

public class CapitalPersonalClickListener implements View.OnClickListener {

    final WeiTuoChichangPersonalCapital owner;

    public CapitalPersonalClickListener(WeiTuoChichangPersonalCapital capital) {
        owner = capital;
    }

    @Override
    public void onClick(View v) {
        // Both settings default to 0 and count as on only when equal to 10000.
        int jump2dyh = RequestDispatcher.getSettings().getInt("yzzh_jump2_dyh", 0);
        int isYzzzSignAgreement = RequestDispatcher.getSettings().getInt("is_yzzz_sign_agreement", 0);
        // This overwrites the owner's transfer frame id with 2901, and the new value stays on the
        // owner afterwards.
        if (jump2dyh == 10000) {
            WeiTuoChichangPersonalCapital.setTransferFrameId(owner, 2901);
        }
        // The agreement check's reply (4100) comes back to the owner. Otherwise the transfer frame
        // id is requested directly.
        if (isYzzzSignAgreement == 10000) {
            RequestDispatcher.sendRequestDefault(2621, 22421, WeiTuoChichangPersonalCapital.getInstanceId(owner), "");
        } else {
            RequestDispatcher.submitTask(new RequestPacket(0, WeiTuoChichangPersonalCapital.getTransferFrameId(owner)));
        }
    }
}
