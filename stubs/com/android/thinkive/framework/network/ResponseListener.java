/*
 * Stand-in for the Thinkive framework's ResponseListener (no registry serves the framework).
 */
package com.android.thinkive.framework.network;

/** Answer of a network request, called on the main thread. */
public interface ResponseListener<T> {
    void onResponse(T response);

    void onErrorResponse(Exception error);
}
