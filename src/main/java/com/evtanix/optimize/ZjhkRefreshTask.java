/*
 * Run by ZjhkRefreshScheduler: it sends the caller's refresh request and then clears the
 * dispatcher's network flag.
 */
package com.evtanix.optimize;

class ZjhkRefreshTask implements Runnable {
    final ZjhkRefreshScheduler owner;

    ZjhkRefreshTask(ZjhkRefreshScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.zjhk.getRefreshClient(owner.zjhk).sendRefreshRequest();
        RequestDispatcher.setNetworkFlag(false);
    }
}
