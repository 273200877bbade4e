/*
 * A Runnable that defers response handling by passing the stored callback to
 * JhlcKJDXConract.handleData with the stored contract.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jhlc.JhlcKJDXConract;

public class KjdxContractTask implements Runnable {
    final JhlcKJDXConract contract;
    final Response callback;

    public KjdxContractTask(JhlcKJDXConract contract, Response callback) {
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public void run() {
        JhlcKJDXConract.handleData(contract, callback);
    }
}
