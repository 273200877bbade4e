/*
 * Handles an app message by posting an activity start with a new Intent to the framework handler,
 * then immediately returning code 1 built by MessageManager. The message content is never read.
 */
package com.jalvirex.android.message.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;

public class Message60016 implements IMessageHandler{
    @Override
    public String handlerMessage(final Context context, AppMessage message) {
        ThinkiveInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                try {
                    // The exception is caught inside the posted task, so a failed start never
                    // reaches the caller, which already holds its success result.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No activity can handle this intent; nothing to start.
                }
            }
        });
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }

}
