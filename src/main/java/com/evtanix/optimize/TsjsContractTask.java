/*
 * A Runnable that defers response handling: run passes the stored callback to
 * JhlcTSJSConract.handleData with the stored contract.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jhlc.JhlcTSJSConract;

public class TsjsContractTask implements Runnable {
    final JhlcTSJSConract contract;
    final Response callback;

    public TsjsContractTask(JhlcTSJSConract contract, Response callback) {
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public void run() {
        JhlcTSJSConract.handleData(contract, callback);
    }
}
