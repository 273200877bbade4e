/*
 * Sends message 28, with obj set to the Integer 1, to the FrameController's handler when the
 * system closes its dialogs because the home or recent-apps key was pressed. This happens only
 * while the running CommunicationService is in state 2 and user info exists. Any other action,
 * reason or state, a missing service or a missing page host does nothing.
 */
package com.evtanix.plat.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evtanix.optimize.FrameController;
import com.evtanix.optimize.RequestDispatcher;

public class HomeKeyEventBroadCastReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context argContext, Intent argIntent) {
        String action = argIntent.getAction();
        CommunicationService service = CommunicationService.getInstance();

        // State 2 is the value setPushState sets when a lost network is reported with auto retry
        // on.
        if (service != null && service.getState() == 2) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = argIntent.getStringExtra("reason");
                if (reason != null && ("homekey".equals(reason) || "recentapps".equals(reason))) {
                    if (RequestDispatcher.getUserInfo() != null) {
                        FrameController pageRegistry = RequestDispatcher.getActivityHost();
                        if (pageRegistry != null) {
                            Handler handler = pageRegistry.getHandler();
                            Message msg = new Message();
                            msg.what = 28;
                            msg.obj = 1;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        }
    }
}
