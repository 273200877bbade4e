/*
 * Refresh button listener: it restarts the refresh icon's animation and asks the transaction view
 * to refresh its data.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionRefreshClickListener implements View.OnClickListener {
    final HkUsTransaction transaction;

    public HkUsTransactionRefreshClickListener(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void onClick(View v) {
        // Clearing first lets a repeated click restart the spin. The spin only restarts with a
        // network, but refreshData is called regardless.
        HkUsTransaction.getRefreshIcon(this.transaction).clearAnimation();
        if (NetworkUtil.isConnected()) {
            HkUsTransaction.getRefreshIcon(this.transaction).startAnimation(HkUsTransaction.getRefreshAnimation(this.transaction));
        }
        HkUsTransaction.refreshData(this.transaction);
    }
}
