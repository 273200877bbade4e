package com.evtanix.optimize;

import android.content.DialogInterface;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatDefine;
import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

import org.json.JSONException;

/**
 * "取消" while waiting for an agent: leaves the queue, stops the position polling, tells the
 * video service (V00012) and closes the screen.
 */
public class WaitCancelListener implements DialogInterface.OnClickListener {
    final DualWayVideoActivity activity;

    public WaitCancelListener(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnyChatCoreSDK.ObjectControl(AnyChatDefine.ANYCHAT_OBJECT_TYPE_QUEUE, activity.currentSelectedQueueId,
                AnyChatDefine.ANYCHAT_QUEUE_CTRL_USERLEAVE, 0, 0, 0, 0, "");
        activity.handler.sendEmptyMessage(-1);
        try {
            activity.okRequest(activity.requestV00012(), new LogCallback(activity.TAG, "V00012"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
        activity.finish();
    }
}
