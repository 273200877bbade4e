package com.evtanix.optimize;

public class EmptyRequestCallback implements DataReceiver {
    /**
     * Returns -1 when RequestRegistry throws, so callers must treat -1 as "no id".
     */
    public int sendRequest() {
        int serial = -1;
        try {
            serial = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return serial;
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(Response request) {
    }
}
