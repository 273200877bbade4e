package com.evtanix.optimize;

/** Share channels for RequestDispatcher.share: let the user pick, or WeChat. */
public final class ShareConstants {

    public static final int DEFAULT_TYPE = 0;
    public static final int WEIXIN = 1;

    private ShareConstants() {
    }
}
