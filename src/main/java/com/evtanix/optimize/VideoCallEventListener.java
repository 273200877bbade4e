package com.evtanix.optimize;

import android.widget.Toast;

import com.bairuitech.anychat.AnyChatDefine;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

/**
 * Call signalling with the agent: an incoming call is accepted; when it starts, the waiting ends
 * and the user enters the agent's room (dwParam); when the agent hangs up the screen closes.
 */
public class VideoCallEventListener implements AnyChatVideoCallEvent {
    final DualWayVideoActivity activity;

    public VideoCallEventListener(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam,
                                        String userStr) {
        switch (dwEventType) {
            case AnyChatDefine.BRAC_VIDEOCALL_EVENT_REQUEST:
                activity.anychat.VideoCallControl(AnyChatDefine.BRAC_VIDEOCALL_EVENT_REPLY, dwUserId, 0, 0, 0, "");
                break;
            case AnyChatDefine.BRAC_VIDEOCALL_EVENT_START:
                if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
                    activity.waitDialog.dismiss();
                }
                activity.handler.sendEmptyMessage(MessageCallback.MSG_STOP_POLLING);
                activity.dwTargetUserId = dwUserId;
                activity.roomId = dwParam;
                activity.anychat.EnterRoom(dwParam, "");
                break;
            case AnyChatDefine.BRAC_VIDEOCALL_EVENT_FINISH:
                Toast.makeText(activity, "视频通话已结束", Toast.LENGTH_SHORT).show();
                activity.exitDelay("finish", BaseEventListener.EXIT_DELAY_MILLIS);
                break;
            default:
                break;
        }
    }
}
