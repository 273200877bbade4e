/*
 * Single-method callback: implementers put the action to run in onAction.
 */
package com.evtanix.optimize;

public interface ActionCallback {

    void onAction();
}
