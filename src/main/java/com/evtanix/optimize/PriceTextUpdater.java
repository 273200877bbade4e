package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

/**
 * Runs on the UI thread through post. Only an INVISIBLE view is switched to VISIBLE; a GONE view
 * stays hidden.
 */
class PriceTextUpdater implements Runnable {

    final PriceChangeRequester requester;
    PriceTextUpdater(PriceChangeRequester r)
    {
        super();
        requester = r;
    }
    @Override
    public void run() {
        FjjjTransaction.getAvailableView(requester.fjjj).setText("可买"+FjjjTransaction.getAvailableCount(requester.fjjj)+FjjjTransaction.getAvailableUnit(requester.fjjj));
        if (FjjjTransaction.getAvailableView(requester.fjjj).getVisibility() == View.INVISIBLE) {
            FjjjTransaction.getAvailableView(requester.fjjj).setVisibility(View.VISIBLE);
        }
    }
}
