/*
 * Runs one stock code search for the given code. Offline mode or no network goes straight to the
 * local search; otherwise the online search is tried with the view's search parameter.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionQueryRunnable implements Runnable {
    final HkUsTransaction transaction;
    final String code;

    public HkUsTransactionQueryRunnable(HkUsTransaction hkUsTransaction, String str) {
        this.transaction = hkUsTransaction;
        this.code = str;
    }

    @Override
    public void run() {
        // falls back to the local search when the online one is unavailable or fails
        if (HkUsTransaction.isOfflineMode(this.transaction) || !NetworkUtil.isConnected()) {
            HkUsTransaction.searchLocal(this.transaction, this.code);
        } else if (!HkUsTransaction.searchOnline(this.transaction, this.code, HkUsTransaction.getSearchParam(this.transaction))) {
            HkUsTransaction.searchLocal(this.transaction, this.code);
        }
    }
}
