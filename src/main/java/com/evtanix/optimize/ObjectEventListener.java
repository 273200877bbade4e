package com.evtanix.optimize;

import android.widget.Toast;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatDefine;
import com.bairuitech.anychat.AnyChatObjectEvent;
import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

/**
 * Area and queue events: once in the service area the user enters the chosen queue; once in the
 * queue the screen starts watching its position. A refused entry closes the screen.
 */
public class ObjectEventListener implements AnyChatObjectEvent {
    final DualWayVideoActivity activity;

    public ObjectEventListener(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1,
                                     int dwParam2, int dwParam3, int dwParam4, String strParam) {
        if (dwEventType == AnyChatDefine.ANYCHAT_AREA_EVENT_ENTERRESULT) {
            if (dwParam1 == 0) {
                AnyChatCoreSDK.ObjectControl(AnyChatDefine.ANYCHAT_OBJECT_TYPE_QUEUE, activity.currentSelectedQueueId,
                        AnyChatDefine.ANYCHAT_QUEUE_CTRL_USERENTER, 0, 0, 0, 0, "");
            } else {
                refused("进入服务区域失败(" + dwParam1 + ")");
            }
        } else if (dwEventType == AnyChatDefine.ANYCHAT_QUEUE_EVENT_ENTERRESULT) {
            if (dwParam1 == 0) {
                activity.afterEnterQueue();
            } else {
                refused("进入排队失败(" + dwParam1 + ")");
            }
        }
    }

    private void refused(String tips) {
        Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
        activity.exitDelay("queue", BaseEventListener.EXIT_DELAY_MILLIS);
    }
}
