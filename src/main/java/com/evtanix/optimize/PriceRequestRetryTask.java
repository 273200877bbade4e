/*
 * Delayed job that sends a price request string through RequestDispatcher, tagged with the
 * client's requestId read at run time; request() schedules it when a scheduler already existed.
 */
package com.evtanix.optimize;

class PriceRequestRetryTask implements Runnable {
    final XinguShengouPriceClient owner;
    final String code;

    PriceRequestRetryTask(XinguShengouPriceClient owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        RequestDispatcher.sendPacketFlags(3055, 20432, owner.requestId, code, true, false);
    }
}
