package com.evtanix.optimize;

/** Receives the data of a home page node fetched from its address (null when it failed). */
public interface FirstpageNodeCallback {

    void notifyNodeDataArrive(Object data);
}
