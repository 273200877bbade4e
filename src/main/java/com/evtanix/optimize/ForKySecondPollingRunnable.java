/*
 * Runnable that sends one quantity request for a product row, building the body and request id at
 * the moment it runs.
 */
package com.evtanix.optimize;

class ForKySecondPollingRunnable implements Runnable {
    final ForKySecondPollingTask task;
    final int index;

    ForKySecondPollingRunnable(ForKySecondPollingTask task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public void run() {
        RequestDispatcher.sendRequestDefault(2601, 21526, task.getRequestId(), task.buildRequestBody(index));
    }
}
