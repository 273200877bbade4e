package com.evtanix.optimize;

import com.evtanix.app.QsConfigManager;
import com.evtanix.plat.android.Hexin;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Work the main activity leaves until it has shown (run once, 6 s after start, on its timer
 * thread): the daily sync of the broker's config. The timer ends after it.
 */
public class DelayedInitTask extends TimerTask {

    private final Hexin activity;
    private final Timer timer;

    public DelayedInitTask(Hexin activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        try {
            if (!activity.isFinishing()) {
                QsConfigManager.getInstance().syncConfig();
            }
        } finally {
            timer.cancel();
        }
    }
}
