/*
 * Submits request packet 3902 when run. AgreementConfirmListener posts it after dismissing the
 * agreement dialog.
 */
package com.evtanix.optimize;

class AgreementSignRequestRunnable implements Runnable {
    final AgreementConfirmListener listener;

    AgreementSignRequestRunnable(AgreementConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(new RequestPacket(0, 3902));
    }
}
