/*
 * Reacts to the screen turning off or on, broadcasts that Android delivers only to receivers
 * registered at runtime. On screen off it starts the application's quit timer and calls
 * setNetworkFlags(true, false) on the communication service; on screen on it reports user activity
 * and calls setNetworkFlags(false, true). Nothing happens when the intent, its action or the
 * current page host is null, and the service call is skipped when no service instance exists. Each
 * call is logged at error level.
 */
package com.evtanix.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.CommunicationService;
import com.evtanix.plat.android.HexinApplication;

public class QuitWeiTuoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null){
            return ;
        }
        CurrentPage page = null;
        String action = intent.getAction();
        // The page is needed only to reach the application object through its activity, so without
        // a host both events are ignored, including the network flags.
        page = RequestDispatcher.getActivityHost();
        if (page != null) {
            if (action != null) {
                if (action
                        .equals(android.content.Intent.ACTION_SCREEN_OFF)) {
                    ((HexinApplication) page.getActivity()
                            .getApplicationContext())
                            .startQuitTimer();
                    CommunicationService service = CommunicationService
                            .getInstance();
                    if (service != null) {
                        Logger
                                .logError(
                                        "QuitWeiTuoReceiver",
                                        "QuitWeiTuoReceiver -> onReceive -> ACTION_SCREEN_OFF -> true ");
                        service.setNetworkFlags(true, false);
                    }
                } else if (action
                        .equals(android.content.Intent.ACTION_SCREEN_ON)) {
                    ((HexinApplication) page.getActivity()
                            .getApplicationContext())
                            .onUserActivity();
                    CommunicationService service = CommunicationService
                            .getInstance();
                    if (service != null) {
                        Logger
                                .logError(
                                        "QuitWeiTuoReceiver",
                                        "QuitWeiTuoReceiver -> onReceive -> ACTION_SCREEN_ON -> false ");
                        // The flag pair is the mirror of the screen-off call.
                        service.setNetworkFlags(false, true);
                    }
                }

            }
        }
    }
}
