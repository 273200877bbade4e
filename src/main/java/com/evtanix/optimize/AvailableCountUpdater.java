/*
 * Runnable posted by PriceChangeRequestClient2 through the owner to show the buyable quantity. It
 * reads the text the client has already stored on the owning screen, so it must run after that
 * store.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

class AvailableCountUpdater implements Runnable {

    final PriceChangeRequestClient2 owner;

    AvailableCountUpdater(PriceChangeRequestClient2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A stored text of 1200 becomes the label 可买1200股. The view is made visible only if it was
        // INVISIBLE, so a GONE view stays GONE.
        RzrqZxFinancingBuy.getAvailableCountView(owner.owner).setText(
            "可买" + RzrqZxFinancingBuy.getAvailableCountText(owner.owner) + "股");
        if (RzrqZxFinancingBuy.getAvailableCountView(owner.owner).getVisibility() == View.INVISIBLE) {
            RzrqZxFinancingBuy.getAvailableCountView(owner.owner).setVisibility(View.VISIBLE);
        }
    }
}
