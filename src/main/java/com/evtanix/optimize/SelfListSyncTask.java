/*
 * On each timer run, logs a marker, and only when the app controller is a MainControllerImpl
 * creates a new SelfListSyncManager, registers it on the controller and starts its request.
 * Registering first means the controller already holds the manager while the request runs. Any
 * exception is caught, so a failed run cannot end the Timer's thread.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;

import java.util.TimerTask;

public class SelfListSyncTask extends TimerTask {
    final WeituoLogin login;

    public SelfListSyncTask(WeituoLogin weituoLogin) {
        this.login = weituoLogin;
    }

    @Override
    public void run() {
        Logger.logError("WeituoLogin", "SelfListSyncManager");
        try {
            MainController controller = AppContext.getInstance();
            if (controller instanceof MainControllerImpl) {
                SelfListSyncManager syncManager = new SelfListSyncManager();
                ((MainControllerImpl) controller).setSelfListSyncManager(syncManager);
                syncManager.request();
            }
        } catch (Exception e) {
            // sync failures are ignored
        }
    }
}
