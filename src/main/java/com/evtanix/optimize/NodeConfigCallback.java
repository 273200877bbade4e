package com.evtanix.optimize;

/** Hears the end of a node config check ({@link NodeConfigLoader#requestNodeConfig}). */
public interface NodeConfigCallback {

    /** true when a changed node config was saved and is now the current one. */
    void notifyNodeConfigDataArrive(boolean changed);
}
