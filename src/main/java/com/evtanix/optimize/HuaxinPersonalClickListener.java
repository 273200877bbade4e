/*
 * On click, submits a request packet for the owner's transfer frame id. The id is read at click
 * time, so any change made to it before the click takes effect.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapitalHuaxin;

public class HuaxinPersonalClickListener implements View.OnClickListener {

    final WeiTuoChichangPersonalCapitalHuaxin owner;

    public HuaxinPersonalClickListener(WeiTuoChichangPersonalCapitalHuaxin huaxin) {
        owner = huaxin;
    }

    @Override
    public void onClick(View v) {
        RequestDispatcher.submitTask(new RequestPacket(0, WeiTuoChichangPersonalCapitalHuaxin.getTransferFrameId(owner)));
    }
}
