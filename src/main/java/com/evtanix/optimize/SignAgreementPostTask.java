/*
 * Posted by SignAgreementOkListener; when run, it submits one fixed request packet through the
 * dispatcher.
 */
package com.evtanix.optimize;

class SignAgreementPostTask implements Runnable {
    final SignAgreementOkListener owner;

    SignAgreementPostTask(final SignAgreementOkListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(new RequestPacket(0, 3902));
    }
}
