package com.evtanix.optimize;

/**
 * 发送可买数量请求的任务
 */
class OrderTransactionBuyableRequestTask implements Runnable {
	
	final PriceChangeClient2 client;
	
	final String requestText;

    OrderTransactionBuyableRequestTask(PriceChangeClient2 client, String requestText) {
    	this.client = client;
    	this.requestText = requestText;
    }
    
    /**
     * Runs on the scheduler thread. The instance id is looked up at send time, so -1 is passed if
     * the lookup failed.
     */
    @Override
    public void run() {
        RequestDispatcher.sendPacketFlags(2682, 1804, client.queryStatus(),
                requestText, true, false);
    }
}
