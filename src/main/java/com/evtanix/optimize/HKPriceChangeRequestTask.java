/*
 * Runnable, run by the scheduler, that sends the prepared body. It registers the client afresh to
 * get the request id used for the reply.
 */
package com.evtanix.optimize;

class HKPriceChangeRequestTask implements Runnable {
    private final HKPriceChangeRequestClient client;
    private final String body;

    HKPriceChangeRequestTask(HKPriceChangeRequestClient client, String body) {
        this.client = client;
        this.body = body;
    }

    @Override
    public void run() {
        RequestDispatcher.sendPacketFlags(1835, 21608, client.getRequestId(), body, true, false);
    }
}
