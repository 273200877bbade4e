/*
 * Stand-in for the Thinkive framework's IMessageHandler (no registry serves the framework).
 */
package com.android.thinkive.framework.message;

import android.content.Context;

/** Native handler of one H5 message number; returns the JSON answer given back to the page. */
public interface IMessageHandler {
    String handlerMessage(Context context, AppMessage message);
}
