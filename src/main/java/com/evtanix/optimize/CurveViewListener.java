/*
 * Chart view side: receives its page key, redraw calls and cfq-change calls.
 */
package com.evtanix.optimize;

public interface CurveViewListener {
    public void notifyCurveCtrlInitComplete(String key, CurveCtrlService manager, boolean isTempalteReady);
    public void notifyDraw();
    public void notifyCFQChanage();
}
