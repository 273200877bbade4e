/*
 * On any click, submits a request packet with the fixed id 3069, as CapitalSimpleClickListener
 * does. The clicked view and the owner are not read.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapitalHuaxin;

public class HuaxinSimpleClickListener implements View.OnClickListener {

    final WeiTuoChichangPersonalCapitalHuaxin owner;

    public HuaxinSimpleClickListener(WeiTuoChichangPersonalCapitalHuaxin huaxin) {
        owner = huaxin;
    }

    @Override
    public void onClick(View v) {
        RequestDispatcher.submitTask(new RequestPacket(0, 3069));
    }
}
