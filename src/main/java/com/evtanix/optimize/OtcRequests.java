package com.evtanix.optimize;

/**
 * Builds a packet for the given id and dispatches it; the second helper attaches the param first.
 */
public class OtcRequests {

    public static void sendRequest(int paramId) {
        RequestPacket requestPacket = new RequestPacket(0, paramId);
        RequestDispatcher.dispatch(requestPacket);
    }

    public static void sendRequestWithParam(int paramId, EventParam param) {
        RequestPacket requestPacket = new RequestPacket(0, paramId);
        requestPacket.setParam(param);
        RequestDispatcher.dispatch(requestPacket);
    }

}
