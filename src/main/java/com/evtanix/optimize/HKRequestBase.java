package com.evtanix.optimize;

/**
 * A request of the HK Connect order pages that the page sends for itself: the reply comes back
 * to the page's receiver, whose instance id the page sets before {@link #request()}.
 */
public abstract class HKRequestBase {

    /** The instance id of the page's receiver; -1 until the page sets it. */
    protected int instanceId = -1;

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    /** Sends the request. */
    public abstract void request();
}
