/*
 * Runnable that, when run, submits a UiEvent built with 1 through RequestDispatcher.
 */
package com.evtanix.optimize;

class HangqingBackRunnable implements Runnable {
    final HangqingJsBridge bridge;

    HangqingBackRunnable(HangqingJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(new UiEvent(1));
    }
}
