/*
 * Runnable that writes parts[1] into the page's annual-yield edit box and then applies the same
 * string to the page. ContractListReceiver posts it only when parts has at least two entries.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

class ContractListUpdateTask implements Runnable {
    final ContractListReceiver receiver;
    final String[] parts;

    ContractListUpdateTask(ContractListReceiver receiver, String[] parts) {
        this.receiver = receiver;
        this.parts = parts;
    }

    @Override
    public void run() {
        GuoZhaiJiaoYiPage.getAnnualYieldEditFor(receiver.page).setText(parts[1]);
        GuoZhaiJiaoYiPage.applyAnnualYieldValue(receiver.page, parts[1]);
    }
}
