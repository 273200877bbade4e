package com.evtanix.optimize;

import android.content.DialogInterface;

import com.bairuitech.anychat.AnyChatDefine;
import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

import org.json.JSONException;

/**
 * Confirmed end of the video call: hangs up with the agent, tells the video service (V00012) and
 * closes the screen; a result the agent already sent stays the screen's result.
 */
public class EndSessionConfirmListener implements DialogInterface.OnClickListener {
    final DualWayVideoActivity activity;

    public EndSessionConfirmListener(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.anychat.VideoCallControl(AnyChatDefine.BRAC_VIDEOCALL_EVENT_FINISH, activity.dwTargetUserId, 0, 0, 0, "");
        try {
            activity.okRequest(activity.requestV00012(), new LogCallback(activity.TAG, "V00012"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
