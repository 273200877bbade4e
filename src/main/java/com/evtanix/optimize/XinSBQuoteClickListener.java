package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBFirstPage;

/**
 * Every click builds and sends a fresh packet, whichever view was clicked.
 */
public class XinSBQuoteClickListener implements View.OnClickListener {
    final XinSBFirstPage page;

    public XinSBQuoteClickListener(XinSBFirstPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        RequestDispatcher.submitTask(new RequestPacket(1, 2958));
    }
}
