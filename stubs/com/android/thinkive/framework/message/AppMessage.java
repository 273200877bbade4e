/*
 * Stand-in for the Thinkive framework's AppMessage (no registry serves the framework).
 */
package com.android.thinkive.framework.message;

import org.json.JSONObject;

/**
 * A numbered message between the H5 pages and the native side. With a module name it goes to
 * that module's H5 page; without one it goes to the native handler registered for its number.
 */
public class AppMessage {
    private final String moduleName;
    private final int msgId;
    private final JSONObject content;

    public AppMessage(int msgId, JSONObject content) {
        this(null, msgId, content);
    }

    public AppMessage(String moduleName, int msgId, JSONObject content) {
        this.moduleName = moduleName;
        this.msgId = msgId;
        this.content = content != null ? content : new JSONObject();
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getMsgId() {
        return msgId;
    }

    public JSONObject getContent() {
        return content;
    }
}
