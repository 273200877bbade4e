/*
 * Stand-in for the Thinkive framework's MessageAction (no registry serves the framework).
 */
package com.android.thinkive.framework.compatible;

import android.content.Context;

/** What a scheduled task is given: the screen that started it. */
public class MessageAction {
    private final Context context;

    public MessageAction(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
