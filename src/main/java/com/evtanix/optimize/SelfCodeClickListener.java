/*
 * Any click submits a fixed request packet (1, 2228) to the dispatcher. The held container is
 * never read by this code.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.HangQingSelfCodeTableContainer;

public class SelfCodeClickListener implements View.OnClickListener {
    final HangQingSelfCodeTableContainer container;

    public SelfCodeClickListener(HangQingSelfCodeTableContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        RequestDispatcher.submitTask(new RequestPacket(1, 2228));
    }
}
