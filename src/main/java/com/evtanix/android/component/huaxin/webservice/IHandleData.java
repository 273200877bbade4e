package com.evtanix.android.component.huaxin.webservice;

import org.ksoap2.serialization.SoapObject;

/**
 * Receives the answers of the web service calls sent through {@link RequestManager}, on the UI
 * thread.
 */
public interface IHandleData {

    /**
     * The answer of the call sent with {@code flag}; {@code answer} is null when the service gave
     * no usable answer. {@code tag} is the object handed to sendRequest.
     */
    void handleData(SoapObject answer, int flag, Object tag);

    /** The call could not reach the service (network error or timeout). */
    void handleFailure();
}
