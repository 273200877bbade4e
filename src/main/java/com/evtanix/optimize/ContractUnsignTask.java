/*
 * A Runnable that defers handling of a response: run hands the stored callback to
 * JhlcContractUnsign.handleData for the stored unsign object.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jhlc.JhlcContractUnsign;

public class ContractUnsignTask implements Runnable {
    final JhlcContractUnsign unsign;
    final Response callback;

    public ContractUnsignTask(JhlcContractUnsign unsign, Response callback) {
        this.unsign = unsign;
        this.callback = callback;
    }

    @Override
    public void run() {
        JhlcContractUnsign.handleData(unsign, callback);
    }
}
