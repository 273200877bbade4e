/*
 * Runnable posted by PriceQueryTask.receive that writes the stored sellable count as "可卖<count>股"
 * into the same view the buyable count uses.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

class SellableCountUpdater implements Runnable {

    final PriceQueryTask owner;

    SellableCountUpdater(PriceQueryTask task) {
        this.owner = task;
    }

    public void run() {
        RzrqTransaction.getBuyableView(owner.transaction).setText(
                "可卖" + RzrqTransaction.getSellableValue(owner.transaction) + "股");
        // Only INVISIBLE is switched to VISIBLE, so a view set to GONE stays hidden.
        if (RzrqTransaction.getBuyableView(owner.transaction).getVisibility() == View.INVISIBLE) {
            RzrqTransaction.getBuyableView(owner.transaction).setVisibility(View.VISIBLE);
        }
    }
}
