package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

/**
 * Runs on the scheduler thread and sends the built request, tagged with the id the client got at
 * registration.
 */
class FinancingBuyPriceChangeRequestTask implements Runnable {

    final PriceChangeRequestClient2 owner;

    final String requestCommand;

    FinancingBuyPriceChangeRequestTask(PriceChangeRequestClient2 owner, String requestCommand) {
        this.owner = owner;
        this.requestCommand = requestCommand;
    }

    @Override
    public void run() {
        RequestDispatcher
            .sendPacketFlags(RzrqZxFinancingBuy.FRAME_CREDIT, RzrqZxFinancingBuy.PAGE_ORDER,
                owner.subscriptionId, requestCommand, true, false);
    }
}
