package com.evtanix.optimize;

import com.evtanix.android.component.jhlc.JhlcContractSign;

/**
 * Loads the chosen contract of the collective-plan signing page (the page's request for its
 * content); it also stands for the page when the page creates its web client.
 */
public class ContractSignTask implements Runnable {
    final JhlcContractSign sign;

    public ContractSignTask(JhlcContractSign sign) {
        this.sign = sign;
    }

    @Override
    public void run() {
        JhlcContractSign.loadContract(sign);
    }
}
