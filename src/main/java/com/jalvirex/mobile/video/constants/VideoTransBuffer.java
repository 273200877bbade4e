/*
 * Holds string codes for system and user messages in video witness sessions. The SYS:1000x codes
 * mark session events, SYS:2000x codes give reasons for refusing a witness, SYS:30001 refuses
 * queueing, and USR:0: begins a text message.
 */
package com.jalvirex.mobile.video.constants;

public class VideoTransBuffer {

    /**
     * 开始见证
     */
    public static final String WITNESS_SUCCESS = "SYS:10000";
    /**
     * 刷新桌面
     */
    public static final String SEAT_REFRESH_IE = "SYS:10001";
    /**
     * 视讯对象离开房间
     */
    public static final String USER_LEAVE_ROOM = "SYS:10002";
    /**
     * 拒绝视讯原因1 回访没回音
     */
    public static final String REJECT_REASON1 = "SYS:20001";
    /**
     * 拒绝原因2 三转视讯结束后，本客户正在办理其它业务
     */
    public static final String REJECT_REASON2 = "SYS:20002";
    /**
     * 拒绝原因3 本次业务未办理完毕,与原营业部联系您会得到一对一客户经理服务
     */
    public static final String REJECT_REASON3 = "SYS:20003";
    /**
     * 拒绝原因4 抱歉正在打回访电话，请稍候
     */
    public static final String REJECT_REASON4 = "SYS:20004";
    /**
     * 拒绝原因 5 您已完成本次视频见证，不再接受见证
     */
    public static final String REJECT_REASON5 = "SYS:20005";

    /**
     * Continues the SYS:2000x refusal series after REJECT_REASON5.
     */
    public static final String REJECT_REASON6="SYS:20006";

    /**
     * 拒绝进入排队
     */
    public static final String REJECT_QUEUE = "SYS:30001";

    /**
     * Ends with a colon, unlike the SYS codes, so the message text can follow it directly.
     */
    public static final String TEXT_MSG = "USR:0:";

}
