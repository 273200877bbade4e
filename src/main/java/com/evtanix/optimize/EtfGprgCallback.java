/*
 * Adapts an ETFGPRG screen to PageRequestCallback by forwarding list clearing and page requests to
 * the component from ETFGPRG.getComponent, with subId and data passed unchanged.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.etf.ETFGPRG;

public class EtfGprgCallback implements PageRequestCallback {
    final ETFGPRG owner;

    public EtfGprgCallback(ETFGPRG etfgprg) {
        owner = etfgprg;
    }

    @Override
    public void clearList() {
        ETFGPRG.getComponent(owner).clearListViewData();
    }

    @Override
    public void requestPage(int subId, String data) {
        ETFGPRG.getComponent(owner).request0(subId,data);
    }
}
