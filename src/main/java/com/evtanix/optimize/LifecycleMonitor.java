package com.evtanix.optimize;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Measures how long the main screen stays in front and reports each visit as a statistics event
 * ("page_stay", the seconds as the resource name) when it leaves.
 */
public class LifecycleMonitor {

    private static LifecycleMonitor instance;

    private Activity activity;
    private long resumedAt;

    private LifecycleMonitor() {
    }

    public static synchronized LifecycleMonitor getInstance() {
        if (instance == null) {
            instance = new LifecycleMonitor();
        }
        return instance;
    }

    public void onPageResume(Activity activity) {
        this.activity = activity;
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onPagePause() {
        if (activity == null || resumedAt == 0) {
            return;
        }
        long seconds = (SystemClock.elapsedRealtime() - resumedAt) / 1000;
        resumedAt = 0;
        BuriedPointCollector.getInstance(activity).onCollect("page_stay", "",
                String.valueOf(seconds), null, activity, null, "");
    }
}
