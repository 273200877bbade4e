/*
 * Click handler that submits a request packet for 3143 to the dispatcher, with a runtime parameter
 * 5 that carries the same 3143.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqQueryClickListener implements View.OnClickListener {

    final RzrqZxZjhq zjhq;

    public ZjhqQueryClickListener(RzrqZxZjhq caller) {
        this.zjhq = caller;
    }

    @Override
    public void onClick(View view) {
        RequestPacket request = new RequestPacket(0, 3143);
        request.setParam(new RuntimeParam(5, Integer.valueOf(3143)));
        RequestDispatcher.submitTask(request);
    }
}
