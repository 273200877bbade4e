package com.evtanix.optimize;

/**
 * Leaves the application: sent after the exit dialog is confirmed and when a downloaded update is
 * ready to install.
 */
public class DownloadFinishEvent extends RequestBase {

    public DownloadFinishEvent(int type) {
        super(type, -1);
    }

    @Override
    public int getActionType() {
        return ACTION_EXIT;
    }
}
