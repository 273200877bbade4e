package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFJJFC;

/**
 * "基金信息" of the LOF split page's title bar: opens the LOF fund list query (frame 3128) for
 * the split funds ("FC").
 */
public class JjfcFundInfoClickListener implements View.OnClickListener {
    final LOFJJFC owner;

    public JjfcFundInfoClickListener(LOFJJFC owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        RequestPacket packet = new RequestPacket(1, 3128);
        packet.setParam(new RuntimeParam(0, "FC"));
        RequestDispatcher.submitTask(packet);
    }
}
