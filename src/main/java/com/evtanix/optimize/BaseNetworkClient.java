package com.evtanix.optimize;

/**
 * A requester that is not a view: it sends its requests under the instance id the registry gives
 * it and receives the replies to that id. Its requests go out through its own methods; a refresh
 * of its frame (request()) sends nothing.
 */
public abstract class BaseNetworkClient implements DataReceiver {

    /** The registry's instance id of this client, -1 when the registry refuses one. */
    public int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            Logger.logError("BaseNetworkClient", e.getMessage());
            return -1;
        }
    }

    @Override
    public void request() {
    }
}
