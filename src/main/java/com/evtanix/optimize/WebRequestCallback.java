package com.evtanix.optimize;

/**
 * The outcome of a {@link WebRequest}, on the thread that sent it.
 */
public interface WebRequestCallback {

    /** The service answered: the body and its content type. */
    void onSuccess(byte[] data, String contentType);

    /** The request failed (an error answer or an I/O error, in result). */
    void onError(Object result, String requestUrl);

    /** The service did not answer in time. */
    void onTimeout(Object result, String requestUrl);
}
