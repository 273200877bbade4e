/*
 * Runnable posted by the price client that writes "可买" plus the page's stored count plus "股" onto
 * the buy button, e.g. "可买1000股"; the count is read when it runs.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.XinguShengou;

class XinguShengouPriceUpdater implements Runnable {
    final XinguShengouPriceClient client;

    XinguShengouPriceUpdater(XinguShengouPriceClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        XinguShengou.getBuyButton(client.owner).setText("可买" +
                XinguShengou.getPriceString(client.owner) + "股");
    }
}
