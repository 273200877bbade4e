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
        // The same value, 3143, serves as both the action target and the event parameter.
        ActionRequest request = new ActionRequest(0, 3143);
        request.setParam(new EventParam(5, Integer.valueOf(3143)));
        RequestDispatcher.executeAction(request);
    }
}
