/*
 * Posted by the price requester after a reply. It writes the owner's stored available amount into
 * its text view and turns that view visible if it was hidden.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

class RzrqZxMqhkPriceRefreshTask implements Runnable {
    final RzrqZxMqhkPriceRequester owner;

    RzrqZxMqhkPriceRefreshTask(RzrqZxMqhkPriceRequester rzrqZxMqhkPriceRequester) {
        this.owner = rzrqZxMqhkPriceRequester;
    }

    @Override // java.lang.Runnable
    public void run() {
        RzrqZxMqhk.getAvailableText(this.owner.owner).setText("可卖" + RzrqZxMqhk.getAvailableAmount(this.owner.owner) + "股");
        // 4 and 0 are View.INVISIBLE and View.VISIBLE; a view set to GONE stays hidden.
        if (RzrqZxMqhk.getAvailableText(this.owner.owner).getVisibility() == 4) {
            RzrqZxMqhk.getAvailableText(this.owner.owner).setVisibility(0);
        }
    }
}
