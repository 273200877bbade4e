/*
 * Delayed job that sends a client's first price request string, tagged with the client's requestId
 * as it stands when the job runs.
 */
package com.evtanix.optimize;

class PriceRequestTask implements Runnable {
    final XinguShengouPriceClient owner;
    final String code;

    PriceRequestTask(XinguShengouPriceClient owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        RequestDispatcher.sendPacketFlags(3055, 20432, owner.requestId, code, true, false);
    }
}
