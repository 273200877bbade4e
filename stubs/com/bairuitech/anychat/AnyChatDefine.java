/*
 * Stand-in for the AnyChat video SDK (not served by any registry): the codes the two-way video
 * screen uses.
 */
package com.bairuitech.anychat;

public final class AnyChatDefine {
    /** Object types: a service area and a queue in it. */
    public static final int ANYCHAT_OBJECT_TYPE_AREA = 4;
    public static final int ANYCHAT_OBJECT_TYPE_QUEUE = 5;

    /** Object control codes. */
    public static final int ANYCHAT_AREA_CTRL_USERENTER = 401;
    public static final int ANYCHAT_AREA_CTRL_USERLEAVE = 402;
    public static final int ANYCHAT_QUEUE_CTRL_USERENTER = 501;
    public static final int ANYCHAT_QUEUE_CTRL_USERLEAVE = 502;

    /** Object events (param1 is the error code). */
    public static final int ANYCHAT_AREA_EVENT_ENTERRESULT = 411;
    public static final int ANYCHAT_QUEUE_EVENT_ENTERRESULT = 511;

    /** Video call events and controls. */
    public static final int BRAC_VIDEOCALL_EVENT_REQUEST = 1;
    public static final int BRAC_VIDEOCALL_EVENT_REPLY = 2;
    public static final int BRAC_VIDEOCALL_EVENT_START = 3;
    public static final int BRAC_VIDEOCALL_EVENT_FINISH = 4;

    private AnyChatDefine() {
    }
}
