/*
 * Single-method callback interface that signals that some operation has finished.
 */
package com.evtanix.optimize;

public interface OnCompleteCallback {
    void onComplete();
}
