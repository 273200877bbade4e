/*
 * Stand-in for the Thinkive framework's CallBack (no registry serves the framework).
 */
package com.android.thinkive.framework.compatible;

public interface CallBack {
    /** A task run by a screen's scheduler. */
    interface SchedulerCallBack {
        void handler(MessageAction message);
    }
}
