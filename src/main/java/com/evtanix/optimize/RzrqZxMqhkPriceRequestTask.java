/*
 * Runnable the price requester schedules. When it runs, it sends the prepared request text through
 * the dispatcher, tagged with the requester's register id as read at send time.
 */
package com.evtanix.optimize;

class RzrqZxMqhkPriceRequestTask implements Runnable {
    final String requestBody;
    final RzrqZxMqhkPriceRequester owner;

    RzrqZxMqhkPriceRequestTask(RzrqZxMqhkPriceRequester rzrqZxMqhkPriceRequester, String str) {
        this.owner = rzrqZxMqhkPriceRequester;
        this.requestBody = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        RequestDispatcher.sendPacketFlags(3144, 1954, this.owner.registerId, this.requestBody, true, false);
    }
}
