package com.evtanix.optimize;

import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps one main screen per key: a launcher intent that reaches a second instance while the first
 * is alive is refused (the second instance finishes and the first stays in front). Also knows
 * whether a guarded screen is in front.
 */
public class LaunchGuard {

    private static LaunchGuard instance;

    private final Set<String> alive = new HashSet<String>();
    private final Set<String> inFront = new HashSet<String>();

    private LaunchGuard() {
    }

    public static synchronized LaunchGuard getInstance(Context context) {
        if (instance == null) {
            instance = new LaunchGuard();
        }
        return instance;
    }

    /**
     * True when the screen may show for this intent. A launcher start (MAIN / LAUNCHER) of a
     * screen whose key is already alive is refused; any other intent is taken.
     */
    public synchronized boolean checkIntent(Intent intent, String key) {
        boolean launcher = intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
        if (launcher && alive.contains(key)) {
            return false;
        }
        alive.add(key);
        return true;
    }

    public synchronized void onResume(String key) {
        inFront.add(key);
    }

    /** The user left the screen (home key, another app). */
    public synchronized void onLeave(String key) {
        inFront.remove(key);
    }

    public synchronized void onDestroy(String key) {
        inFront.remove(key);
        alive.remove(key);
    }

    public synchronized boolean isInFront(String key) {
        return inFront.contains(key);
    }
}
