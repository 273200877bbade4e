package com.evtanix.optimize;

/**
 * Runs one action on the UI thread (TaskRunner.post).
 */
public class ActionRunnable implements Runnable {

    private final RequestBase request;

    public ActionRunnable(RequestBase request) {
        this.request = request;
    }

    @Override
    public void run() {
        TaskRunner.execute(request);
    }
}
