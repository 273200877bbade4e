/*
 * On any click, submits a request packet with the fixed id 3069, ignoring both the clicked view
 * and the owner. HuaxinSimpleClickListener sends the same packet.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapital;

public class CapitalSimpleClickListener implements View.OnClickListener {
    final WeiTuoChichangPersonalCapital owner;

    public CapitalSimpleClickListener(WeiTuoChichangPersonalCapital capital) {
        owner = capital;
    }

    @Override
    public void onClick(View v) {
        RequestDispatcher.submitTask(new RequestPacket(0, 3069));
    }
}
