/*
 * Scheduled fee-query send: the instance id and parameters are read when the task runs, so they
 * reflect the loan's state at that moment.
 */
package com.evtanix.optimize;

class ScheduledRequestTask implements Runnable {
    final LoanFeeQuery requester;
    final int position;
    ScheduledRequestTask(LoanFeeQuery requester, int position) {
        this.requester = requester;
        this.position = position;
    }

    @Override
    public void run() {
        RequestDispatcher.sendRequestDefault(2601, 21526, requester.queryStatus(), requester.buildRequestParams(position));
    }
}
