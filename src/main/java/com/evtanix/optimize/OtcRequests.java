/*
 * Builds a RequestPacket with a first argument of 0 and the given parameter id, optionally
 * attaches a RuntimeParam, and hands the packet to RequestDispatcher.
 */
package com.evtanix.optimize;

public class OtcRequests {

    public static void sendRequest(int paramId) {
        RequestPacket requestPacket = new RequestPacket(0, paramId);
        RequestDispatcher.submitTask(requestPacket);
    }

    public static void sendRequestWithParam(int paramId, RuntimeParam param) {
        RequestPacket requestPacket = new RequestPacket(0, paramId);
        // The param is set before submitTask so it is already part of the packet when handed over.
        requestPacket.setParam(param);
        RequestDispatcher.submitTask(requestPacket);
    }

}
