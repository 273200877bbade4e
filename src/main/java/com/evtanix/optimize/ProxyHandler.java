package com.evtanix.optimize;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * The HTTP gateway of a carrier's WAP network, when the connection goes through one
 * (PrimaryConnection.getProxy()); such a proxy always counts as set.
 */
public class ProxyHandler extends Proxy {

    public ProxyHandler(String host, int port) {
        super(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
    }
}
