package com.evtanix.optimize;

/**
 * Runs on the scheduler thread and sends the built request, tagged with the id the client got at
 * registration.
 */
class PriceChangeRequestTask3 implements Runnable {

    final PriceChangeRequestClient2 owner;

    final String requestCommand;

    PriceChangeRequestTask3(PriceChangeRequestClient2 owner, String requestCommand) {
        this.owner = owner;
        this.requestCommand = requestCommand;
    }

    @Override
    public void run() {
        RequestDispatcher
            .sendPacketFlags(2604, 20757,
                owner.subscriptionId, requestCommand, true, false);
    }
}
