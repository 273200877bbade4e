/*
 * Runnable that sends one fee request for a product row. It builds the body and looks up the
 * request id when it runs, not when it is scheduled.
 */
package com.evtanix.optimize;

class ForKyPollingRunnable implements Runnable {
    final ForKyPollingTask task;
    final int index;

    ForKyPollingRunnable(ForKyPollingTask task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public void run() {
        RequestDispatcher.sendRequestDefault(2601, 21526, task.getRequestId(), task.buildRequestBody(index));
    }
}
