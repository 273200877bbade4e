/*
 * When run, submits a request packet with id 3902. The listener it holds is never read.
 */
package com.evtanix.optimize;

class CapitalSignRunnable implements Runnable {

    final CapitalSignPositiveListener task;

    CapitalSignRunnable(CapitalSignPositiveListener listener) {
        task = listener;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(new RequestPacket(0, 3902));
    }
}
