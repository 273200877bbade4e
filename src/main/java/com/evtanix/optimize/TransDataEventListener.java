package com.evtanix.optimize;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatTransDataEvent;
import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

/**
 * Messages from the agent. "USR:0:text" is a text shown to the user; any other message is the
 * witness result: it becomes the screen's result (extra RESULT) and the screen closes shortly
 * after.
 */
public class TransDataEventListener implements AnyChatTransDataEvent {
    static final String TEXT_PREFIX = "USR:0:";

    final DualWayVideoActivity activity;

    public TransDataEventListener(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnAnyChatTransBuffer(int dwUserId, byte[] lpBuf, int dwLen) {
        String msg = new String(lpBuf, 0, dwLen);
        if (msg.startsWith(TEXT_PREFIX)) {
            Toast.makeText(activity, msg.substring(TEXT_PREFIX.length()), Toast.LENGTH_LONG).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("RESULT", msg);
        activity.setResult(Activity.RESULT_OK, data);
        activity.exitDelay("result", BaseEventListener.EXIT_DELAY_MILLIS);
    }
}
