package com.evtanix.optimize;

import com.evtanix.android.component.jhlc.JhlcKJDXConract;

/**
 * Hands the callback to JhlcKJDXConract.handleData on whichever thread runs this.
 */
public class KjdxContractTask implements Runnable {
    final JhlcKJDXConract contract;
    final Message2 callback;

    public KjdxContractTask(JhlcKJDXConract contract, Message2 callback) {
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public void run() {
        JhlcKJDXConract.handleData(contract, callback);
    }
}
