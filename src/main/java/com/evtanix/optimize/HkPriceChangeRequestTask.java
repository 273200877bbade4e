package com.evtanix.optimize;

/**
 * 请求港股买卖价格变化
 */
class HkPriceChangeRequestTask implements Runnable {
    final HkPriceChangeClient client;
    final String content;
    
    HkPriceChangeRequestTask(HkPriceChangeClient client, String content) {
        this.client = client;
        this.content = content;
    }
    
    @Override
    public void run() {
        // The request id is fetched when the task runs, not when it is scheduled, and is -1 if
        // that fails.
        RequestDispatcher.sendPacketFlags(
            1835, 
            21608, 
            client.getRequestId(), 
            content, 
            true, 
            false);
    }
}
