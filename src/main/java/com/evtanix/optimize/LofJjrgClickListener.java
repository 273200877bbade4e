/*
 * On a click, submits a RequestPacket(1, 3630) carrying a RuntimeParam of 0 and "RG_SG". It does
 * not read the clicked view or the LOFjjrg page.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjrg;

public class LofJjrgClickListener implements View.OnClickListener {
    final LOFjjrg fjjrg;

    public LofJjrgClickListener(LOFjjrg fjjrg) {
        this.fjjrg = fjjrg;
    }

    public void onClick(View v) {
        RequestPacket packet = new RequestPacket(1, 3630);
        packet.setParam(new RuntimeParam(0, "RG_SG"));
        RequestDispatcher.submitTask(packet);
    }
}
