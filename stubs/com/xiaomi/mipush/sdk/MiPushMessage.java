/*
 * Stand-in for Xiaomi push's MiPushMessage (com.xiaomi.mipush.sdk; a vendor jar, not served by
 * any registry): one message the push service delivered.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;
    private boolean notified;

    /** The message's payload as sent by the server. */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** Whether the push service has already shown it as a notification. */
    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }
}
