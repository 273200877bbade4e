package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs actions on the UI thread through the main screen's frame controller; an action submitted
 * from the UI thread runs at once.
 */
public class TaskRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void submit(RequestBase request) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            execute(request);
        } else {
            post(request);
        }
    }

    /** Runs the action after what the UI thread is doing now. */
    public static void post(RequestBase request) {
        MAIN.post(new ActionRunnable(request));
    }

    static void execute(RequestBase request) {
        CurrentPage host = RequestDispatcher.getActivityHost();
        if (host == null) {
            Logger.logError("TaskRunner", "no frame controller for action " + request.getActionType());
            return;
        }
        host.handleRequest(request);
    }
}
