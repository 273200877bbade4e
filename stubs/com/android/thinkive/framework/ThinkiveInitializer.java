/*
 * Stand-in for the Thinkive H5 framework (com.android.thinkive.framework), which no package
 * registry serves. Only the members the account-opening module calls, written from those callers.
 */
package com.android.thinkive.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.message.MessageManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Framework entry point: loads the configuration and message handlers once at application start,
 * gives a main-thread handler and keeps the framework's activity stack.
 */
public class ThinkiveInitializer {
    private static ThinkiveInitializer instance;

    private Context context;
    private Handler handler;
    private final LinkedHashMap<String, Activity> activities = new LinkedHashMap<String, Activity>();

    private ThinkiveInitializer() {
    }

    public static synchronized ThinkiveInitializer getInstance() {
        if (instance == null) {
            instance = new ThinkiveInitializer();
        }
        return instance;
    }

    /** Reads the system configuration and the message handler table from assets. */
    public void initialze(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        ConfigManager.getInstance().load(context);
        MessageManager.getInstance(context).loadHandlers(context);
    }

    public Context getContext() {
        return context;
    }

    /** A handler on the main thread. */
    public synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void pushActivity(String key, Activity activity) {
        synchronized (activities) {
            activities.remove(key);
            activities.put(key, activity);
        }
    }

    public void popActivity(String key) {
        synchronized (activities) {
            activities.remove(key);
        }
    }

    /** Finishes every activity the framework holds, newest first. */
    public void exit() {
        List<Activity> list;
        synchronized (activities) {
            list = new ArrayList<Activity>(activities.values());
            activities.clear();
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity a = list.get(i);
            if (!a.isFinishing()) {
                a.finish();
            }
        }
    }
}
