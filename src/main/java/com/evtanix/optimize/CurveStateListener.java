/*
 * Callback for the state codes that CurveController.notifyStateChanged dispatches.
 */
package com.evtanix.optimize;

public interface CurveStateListener {
    public void onStateChanged(int state, CurveStateData data);
}
